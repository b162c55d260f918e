package com.devlomi.fireapp.views;

import android.view.ViewTreeObserver;

/** Keeps the snackbar's bar flush with the anchor's window: any padding given to it on layout is taken off. */
class SnackbarPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SnackbarHelper helper;

    SnackbarPaddingListener(SnackbarHelper helper) { this.helper = helper; }

    @Override
    public void onGlobalLayout() {
        // Resets only when needed. setPadding requests another layout, so resetting on every pass
        // would loop.
        if (helper.snackbarLayout.getPaddingBottom() != 0)
            helper.snackbarLayout.setPadding(0, 0, 0, 0);
    }
}
