package e.a.a;

import android.view.View;

/** Stand-in for a circular-reveal library: hands the reveal on to the platform's ViewAnimationUtils. */
public class g_2 {
    public static b_2 a(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new b_2(view, centerX, centerY, startRadius, endRadius);
    }
}
