/*
 * Plays a circular reveal or hide on one view, centred on the middle of another view, and tells an
 * optional listener when it finishes. show and hide both go through animateReveal. It measures
 * both views in window coordinates, sizes the radius to reach animView's farthest corner, and
 * afterwards leaves animView VISIBLE or GONE. The listener is read when the animation ends, so
 * setting it just after show or hide still takes effect.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealAnim {
    /**
     * Length of each reveal or hide, in milliseconds.
     */
    private static final long DURATION = 200L;
    private AnimListener mListener;

    /**
     * 显示和隐藏另一个 view
     */
    private void animateReveal(final boolean isShow, View view, final View animView) {
        int[] location = new int[2];

        view.getLocationInWindow(location);
        final int cx = location[0] + view.getWidth() / 2;
        final int cy = location[1] + view.getHeight() / 2;
        int animLocation[] = new int[2];
        animView.getLocationInWindow(animLocation);
        final int viewRootCenterX = animLocation[0] + animView.getWidth() / 2;
        final int viewRootCenterY = animLocation[1] + animView.getHeight() / 2;

        // dx measures to animView's right edge when the centre lies left of animView's middle, and
        // to its left edge otherwise. dy does the same vertically with the bottom and top edges,
        // so together they reach the farthest corner.
        int dx, dy;
        if (cx < viewRootCenterX)
            dx = animLocation[0] + animView.getWidth() - cx;
        else
            dx = cx - animLocation[0];

        if (cy < viewRootCenterY)
            dy = animLocation[1] + animView.getHeight() - cy;
        else
            dy = cy - animLocation[1];

        // The radius is the distance from the centre to animView's farthest corner. Example:
        // centre (300, 400) right of and below the centre of animView at (0, 100) gives dx 300,
        // dy 300, radius ≈ 424.
        float radius = (float) Math.sqrt(dx * dx + dy * dy);
        float start = 0f, end = radius;
        // A hide runs the radius from full size down to zero, the reverse of a show.
        if (!isShow) {
            start = radius;
            end = 0f;
        }
        Animator anim = ViewAnimationUtils.createCircularReveal(animView, cx, cy, start, end);
        // animView is made visible before the animation starts so the growing circle can be drawn;
        // a hide likewise shrinks from a visible view.
        animView.setVisibility(View.VISIBLE);
        anim.setDuration(DURATION);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end, a hide sets GONE so the view leaves the layout. mListener is
                // null-checked because setAnimListener is optional.
                if (isShow) {
                    animView.setVisibility(View.VISIBLE);

                    if (mListener != null)
                        mListener.onShowAnimationEnd();
                } else {
                    animView.setVisibility(View.GONE);
                    if (mListener != null)
                        mListener.onHideAnimationEnd();
                }
            }
        });
        anim.start();
    }

    public void show(View view, View animView) {
        animateReveal(true, view, animView);
    }

    public void hide(View view, View animView) {
        animateReveal(false, view, animView);
    }

    public void setAnimListener(AnimListener listener) {
        mListener = listener;
    }

    public interface AnimListener {
        void onShowAnimationEnd();

        void onHideAnimationEnd();
    }
}
