/*
 * Opens ViewStatusActivity for my own statuses. The click puts the uid from AuthHelper.getUid() in
 * the "uid" extra, which ViewStatusActivity reads to show that user's statuses and mark them seen.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.ViewStatusActivity;
import com.devlomi.fireapp.utils.AuthHelper;

class ViewMyStatusesClickListener implements View.OnClickListener {
    final StatusFragment fragment;

    ViewMyStatusesClickListener(StatusFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ViewStatusActivity.class).putExtra("uid", AuthHelper.getUid()));
    }
}
