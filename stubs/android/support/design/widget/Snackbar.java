package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar: a bar laid at the bottom of the window's content
 * until it is dismissed (the app only makes bars that stay, duration -2).
 */
public class Snackbar {
    private final ViewGroup parent;
    private final SnackbarLayout view;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new SnackbarLayout(parent.getContext());
        ((TextView) view.getChildAt(0)).setText(text);
    }

    public static Snackbar a(View anchor, CharSequence text, int duration) {
        View content = anchor.getRootView().findViewById(android.R.id.content);
        return new Snackbar((ViewGroup) (content != null ? content : anchor.getRootView()), text);
    }

    public View g() {
        return view;
    }

    public void c() {
        if (view.getParent() == null)
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean i() {
        return view.getParent() != null && view.isShown();
    }

    public void m() {
        parent.removeView(view);
    }

    /** The bar: a dark strip holding the message's text view, whose id is the app's snackbar_text. */
    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            super(context);
            setBackgroundColor(0xFF323232);
            TextView text = new TextView(context);
            text.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
            text.setTextColor(Color.WHITE);
            text.setPadding(24, 24, 24, 24);
            addView(text);
        }
    }
}
