/*
 * Reports the end of a video status upload: a success refreshes the fragment's own-status preview,
 * and in either case a toast states the outcome.
 */
package app.ui.fragments;

import android.widget.Toast;

import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UploadManager;
import com.kakkari.messenger.R;

class StatusUploadListener implements UploadManager.UploadCallback {
    final StatusFragment fragment;

    StatusUploadListener(StatusFragment f) { this.fragment = f; }

    @Override
    public void onComplete(boolean uploaded) {
        // On failure the preview is left unchanged and only the error toast reports it.
        if (uploaded) this.fragment.updateMyStatusPreview();
        // The fragment's context is used for the toast.
        Toast.makeText(this.fragment.getActivity(),
                uploaded ? MyApp.getContext().getResources().getString(R.string.status_uploaded)
                        : MyApp.getContext().getResources().getString(R.string.error_uploading_status),
                Toast.LENGTH_SHORT).show();
    }
}
