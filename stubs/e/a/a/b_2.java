package e.a.a;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Interpolator;

/** Stand-in for a circular-reveal library's animator, over the platform's reveal animator. */
public class b_2 {
    private final View view;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private final Animator animator;

    b_2(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void a(int duration) {
        animator.setDuration(duration);
    }

    /** The same reveal run backwards, with this one's interpolator and duration. */
    public b_2 b() {
        b_2 reversed = new b_2(view, centerX, centerY, endRadius, startRadius);
        reversed.animator.setInterpolator(animator.getInterpolator());
        reversed.animator.setDuration(animator.getDuration());
        return reversed;
    }

    public void c() {
        animator.start();
    }

    public void a(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}
