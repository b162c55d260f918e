/*
 * Wraps one indefinite snackbar on anchorView with a custom background color. Callers set its
 * message through getTextView and control it with show and dismiss.
 */
package com.devlomi.fireapp.views;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.kakkari.messenger.R;

public class SnackbarHelper {

    Snackbar.SnackbarLayout snackbarLayout;
    private Snackbar snackbar;
    private View anchorView;
    private TextView textView;

    public SnackbarHelper(View anchorView, int backgroundColor) {
        this.anchorView = anchorView;
        // LENGTH_INDEFINITE keeps it on screen until dismiss is called; the text starts empty for
        // callers to fill.
        snackbar = Snackbar.make(this.anchorView, "", Snackbar.LENGTH_INDEFINITE);
        snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // SnackbarPaddingListener is registered on the anchor's view tree and runs on its global
        // layout passes.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new SnackbarPaddingListener(this));
        snackbarLayout.setBackgroundColor(backgroundColor);


        textView = snackbar.getView().findViewById(R.id.snackbar_text);
    }

    public void show() {
        snackbar.show();

    }

    public TextView getTextView() {

        return textView;
    }

    public boolean isShown() {
        return snackbar.isShown();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
