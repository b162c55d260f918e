/*
 * Forwards a tap on the viewer's image to the fragment's MediaHost.
 */
package app.ui.fragments;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final MediaViewerFragment fragment;

    ImageClickListener(MediaViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.mediaHost.onImageClick();
    }
}
