package app.ui.fragments;

import android.content.Intent;
import android.view.View;

/** Opens my statuses when I have some; else a picker of images and videos, whose result comes back as 104. */
class MyStatusRowClickListener implements View.OnClickListener {
    final StatusFragment fragment;

    MyStatusRowClickListener(StatusFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // A null statuses object and an empty filtered list both lead to the picker.
        if (fragment.myStatuses != null && !fragment.myStatuses.getFilteredStatuses().isEmpty()) {
            new ViewMyStatusesClickListener(fragment).onClick(v);
            return;
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Started from the activity, so the result arrives in the activity's onActivityResult.
        fragment.getActivity().startActivityForResult(picker, 104);
    }
}
