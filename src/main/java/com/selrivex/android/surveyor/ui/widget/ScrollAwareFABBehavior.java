/*
 * CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls down and
 * shows it on an upward scroll. onStartNestedScroll accepts every vertical nested scroll so that
 * onNestedScroll receives the deltas. onNestedScroll reads the direction from the consumed
 * distance, or from the unconsumed distance when nothing was consumed.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * The (Context, AttributeSet) constructor lets a layout name this behavior in XML; the
     * behavior keeps no state.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes,
                                       int type) {
        // Without accepting vertical scrolls here, onNestedScroll would not be called for them
        // unless the parent behavior accepted them too.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Example: dyConsumed 0 with dyUnconsumed 12 still counts as downward and hides a visible
        // button, while dyConsumed −5 shows a hidden one.
        if (child.getVisibility() == View.VISIBLE && (dyConsumed > 0 || (dyConsumed == 0 && dyUnconsumed > 0)))
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // CoordinatorLayout skips GONE children when starting nested scrolls, so
                    // INVISIBLE keeps this behavior receiving scrolls and able to show the button
                    // again.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        else if (child.getVisibility() != View.VISIBLE &&
                (dyConsumed < 0 || (dyConsumed == 0 && dyUnconsumed < 0)))
            child.show();
    }
}
