/*
 * Handles the end of an image status upload started by StatusFragment: a success redraws the
 * own-status preview, and either way a short toast on the fragment's activity states the outcome.
 */
package app.ui.fragments;

import android.widget.Toast;

import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UploadManager;

class StatusUploadResultListener implements UploadManager.UploadCallback {
    final StatusFragment sf;

    StatusUploadResultListener(StatusFragment f) {
        this.sf = f;
    }

    @Override
    public void onComplete(boolean success) {
        //on success refresh the preview of my statuses
        if (success) sf.updateMyStatusPreview();
        // On failure only the error toast is shown.
        Toast.makeText(sf.getActivity(),
                success ? MyApp.getContext().getResources().getString(com.kakkari.messenger.R.string.status_uploaded)
                        : MyApp.getContext().getResources().getString(com.kakkari.messenger.R.string.error_uploading_status),
                Toast.LENGTH_SHORT).show();
    }
}
