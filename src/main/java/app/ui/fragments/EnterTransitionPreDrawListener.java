package app.ui.fragments;

import android.view.ViewTreeObserver;

/** Starts the activity's postponed enter transition just before the image is first drawn. */
class EnterTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MediaViewerFragment fragment;

    EnterTransitionPreDrawListener(MediaViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onPreDraw() {
        // Removed first so the transition starts only once.
        fragment.photoView.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.getActivity().startPostponedEnterTransition();
        // Returning true lets this frame draw.
        return true;
    }
}
