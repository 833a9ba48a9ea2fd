/*
 * Runs 300 ms alpha animations that also switch visibility. Fade in makes the view visible and
 * animates it from transparent to opaque. Fade out animates to transparent and sets the view to
 * GONE once the animation ends.
 */
package com.selrivex.android.surveyor.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in or out.
 */
public final class AnimationUtils {
    private static final long DURATION = 300;

    private AnimationUtils() {
    }

    public static void fadeInAnimation(View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(DURATION);
        // Visibility is set first, because an animation started on an invisible or gone view does
        // not show.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

    public static void fadeOutAnimation(View view) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(DURATION);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, an AlphaAnimation leaves the view fully opaque once it ends,
                // so setting GONE is what keeps the view hidden.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }
}
