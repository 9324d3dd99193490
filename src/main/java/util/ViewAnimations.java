package util;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Show and hide animations for bars and toasts. Each returns the animator unstarted, so callers
 * can add a listener before start().
 */
public class ViewAnimations {

    public static final long DURATION = 300;

    /**
     * Slides the view out by its own height (down when toBottom, else up) while fading it out.
     */
    public static ViewPropertyAnimatorCompat animateSlideFade(View view, boolean toBottom) {
        float distance = toBottom ? view.getHeight() : -view.getHeight();
        return ViewCompat.animate(view).translationY(distance).alpha(0f).setDuration(DURATION);
    }

    /**
     * Slides the view back to its place while fading it in.
     */
    public static ViewPropertyAnimatorCompat animateSlideIn(View view) {
        return ViewCompat.animate(view).translationY(0f).alpha(1f).setDuration(DURATION);
    }

    public static ViewPropertyAnimatorCompat fadeIn(View view) {
        return ViewCompat.animate(view).alpha(1f).setDuration(DURATION);
    }

    public static ViewPropertyAnimatorCompat fadeOut(View view) {
        return ViewCompat.animate(view).alpha(0f).setDuration(DURATION);
    }
}
