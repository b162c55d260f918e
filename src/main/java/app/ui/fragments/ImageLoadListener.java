/*
 * When onLoadEnded fires, loaded or not, the media viewer fragment starts its enter transition.
 */
package app.ui.fragments;

class ImageLoadListener implements c.a.a.f_2.LoadListener {
    final MediaViewerFragment fragment;

    ImageLoadListener(MediaViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadEnded(boolean loaded) {
        fragment.startEnterTransition();
    }
}
