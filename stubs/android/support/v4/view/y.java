package android.support.v4.view;

import android.view.View;

/** Stand-in for the support library's ViewCompat: the platform sets the transition name. */
public class y {
    public static void a(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
