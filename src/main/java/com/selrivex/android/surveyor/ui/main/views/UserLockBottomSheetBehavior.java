/*
 * Bottom sheet behavior that refuses the user's direct touches and pre-flings on the sheet, so a
 * drag on the sheet itself does not move it. Nested scroll start, pre-scroll and stop go to
 * BottomSheetBehavior unchanged. The static from method finds the instance attached to a view.
 */
package com.selrivex.android.surveyor.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 *  用户自定义 BottomSheetBehavior 扩展类
 *
 * @param <V> bottom sheet view
 */

public class UserLockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private static final String TAG = "UserLock~Behavior";

    /**
     * The no-argument constructor lets the behavior be attached in code; the two-argument one is
     * used when the behavior is declared in layout XML.
     */
    public UserLockBottomSheetBehavior() {}

    public UserLockBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取与 View 相关联的 UserLockBottomSheetBehavior
     *
     * @param view The {@link View} with {@link UserLockBottomSheetBehavior}.
     * @return The {@link UserLockBottomSheetBehavior} associated with the {@code view}.
     */
    public static <V extends View> UserLockBottomSheetBehavior<V> from(V view) {
        // Throws IllegalArgumentException if the view is not a CoordinatorLayout child or carries
        // a different behavior. The final cast is unchecked on V.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof UserLockBottomSheetBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with UserLockBottomSheetBehavior");
        }
        return (UserLockBottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       V child,
                                       View directTargetChild,
                                       View target,
                                       int axes,
                                       int type) {
        return super.onStartNestedScroll(
                coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
       super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout,
                                    V child,
                                    View target,
                                    float velocityX,
                                    float velocityY) {
        // Returning false never consumes a pre-fling, so the fling goes on to the scrolling child
        // instead of being handled here.
        return false;
    }

    /**
     * bottom sheet 不允许主动拖拉
     *
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Never intercepting and never handling touches means a direct drag on the sheet goes to
        // its children and does not move the sheet.
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }
}
