/*
 * Extends HorizontalScrollView to show or hide left and right navigation arrows, found by id in
 * the parent of the listener's scrollView, and to keep a group of these views scrolled together.
 * onLayout installs a CHScrollView2ScrollListener and sets the arrows from the child's edges,
 * while onScrollChanged updates them from the scroll offset. When mActivity is an AtvMountPoint or
 * AtvServerList, onTouchEvent records this view in that class's static touchedScroll.
 * onScrollChanged from that view then smooth-scrolls every other view in the class's static
 * scrollViews list to the same position.
 */
package com.example.mygnss.GPS.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.mygnss.GPS.CORS.AtvMountPoint;
import com.example.mygnss.GPS.CORS.AtvServerList;
import com.example.mygnss.R;

public class CHScrollView2 extends HorizontalScrollView {

    /**
     * Stays null until setScrollStateListener runs, which onLayout does on every pass; arrow
     * updates in onScrollChanged are skipped while it is null.
     */
    public ScrollStateListener scrollStateListener;
    /**
     * Never assigned here, so it must be set from outside. Otherwise neither synchronization group
     * matches and the view scrolls alone.
     */
    public BaseBackActivity mActivity;

    public CHScrollView2(Context context) {
        super(context);
    }

    public CHScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty marker type; onLayout and onScrollChanged cast it to CHScrollView2ScrollListener to
     * reach its scrollView.
     */
    public interface ScrollStateListener {
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass installs a fresh CHScrollView2ScrollListener and replaces any listener set
        // earlier. After the first layout, the casts to CHScrollView2ScrollListener below therefore
        // hold.
        setScrollStateListener(new CHScrollView2ScrollListener(this));
        // Show or hide the left/right navigation arrows depending on where the content lies
        if (scrollStateListener != null) {
            // Assumes a first child exists; with none, childView is null and the edge checks below
            // throw.
            View childView = this.getChildAt(0);
            // Each pair of checks is complementary, so exactly one branch per arrow runs: a child
            // left edge of 0 hides the left arrow, and -20 shows it.
            if (childView.getLeft() >= 0) {
                View viewParent = (View) ((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent();
                View navigationLeft = viewParent.findViewById(R.id.table_navigation_left);
                if (navigationLeft != null) {
                    navigationLeft.setVisibility(View.INVISIBLE);
                }
            }
            if (childView.getLeft() < 0) {
                View viewParent = (View) ((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent();
                View navigationLeft = viewParent.findViewById(R.id.table_navigation_left);
                if (navigationLeft != null) {
                    navigationLeft.setVisibility(View.VISIBLE);
                }
            }
            // A child right edge of 300 in a 400-wide view means nothing lies past the right side,
            // so the arrow hides; 500 would show it.
            if (childView.getRight() <= this.getWidth()) {
                View viewParent = (View) ((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent();
                View navigationRight = viewParent.findViewById(R.id.table_navigation_right);
                if (navigationRight != null) {
                    navigationRight.setVisibility(View.INVISIBLE);
                }
            }
            if (childView.getRight() > this.getWidth()) {
                View viewParent = (View) ((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent();
                View navigationRight = viewParent.findViewById(R.id.table_navigation_right);
                if (navigationRight != null) {
                    navigationRight.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Sets the ScrollStateListener of this view
     *
     * @param scrollStateListener the listener to use
     */
    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        // onLayout replaces this on every pass, so a listener set here lasts only until the next
        // layout.
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollStateListener != null) {
            // At offset 0 the left arrow hides, and leaving 0 (oldl 0, l 30) shows it again. Moves
            // between two nonzero offsets leave it as it is.
            if (l == 0) {
                View parent = (View) (((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent());
                View navigationLeft = parent.findViewById(R.id.table_navigation_left);
                if (navigationLeft != null) {
                    navigationLeft.setVisibility(View.INVISIBLE);
                }
            } else if (oldl == 0) {
                View parent = (View) (((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent());
                View navigationLeft = parent.findViewById(R.id.table_navigation_left);
                if (navigationLeft != null) {
                    navigationLeft.setVisibility(View.VISIBLE);
                }
            }
            // With child width 1000 and view width 400, maxScrollX is 600: l >= 600 hides the
            // right arrow, and going back from 600 to 580 shows it. If the child is narrower than
            // the view, the value is negative and the arrow stays hidden.
            int maxScrollX = getChildAt(0).getWidth() - getWidth();
            if (l >= maxScrollX) {
                View parent = (View) (((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent());
                View navigationRight = parent.findViewById(R.id.table_navigation_right);
                if (navigationRight != null) {
                    navigationRight.setVisibility(View.INVISIBLE);
                }

            }
            if (oldl >= maxScrollX && l < maxScrollX) {
                View parent = (View) (((CHScrollView2ScrollListener) scrollStateListener).scrollView.getParent());
                View navigationRight = parent.findViewById(R.id.table_navigation_right);
                if (navigationRight != null) {
                    navigationRight.setVisibility(View.VISIBLE);
                }
            }
        }
        // The touched view drives the scroll position of all other synchronized views
        if (mActivity instanceof AtvMountPoint) {
            // Only the last-touched view broadcasts its offset. The views it moves are not
            // touchedScroll, so their own onScrollChanged calls do not re-broadcast.
            if (AtvMountPoint.touchedScroll == this) {
                for (CHScrollView2 scrollView : AtvMountPoint.scrollViews) {
                    if (AtvMountPoint.touchedScroll != scrollView)
                        scrollView.smoothScrollTo(l, t);
                }
                super.onScrollChanged(l, t, oldl, oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        } else if (mActivity instanceof AtvServerList) {
            if (AtvServerList.touchedScroll == this) {
                for (CHScrollView2 scrollView : AtvServerList.scrollViews) {
                    if (AtvServerList.touchedScroll != scrollView)
                        scrollView.smoothScrollTo(l, t);
                }
                super.onScrollChanged(l, t, oldl, oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (mActivity instanceof AtvMountPoint) {
            // Any touch, not only a drag, makes this view the leader. Because the field is static,
            // one leader is shared by every instance of that activity class.
            AtvMountPoint.touchedScroll = this;
        } else if (mActivity instanceof AtvServerList)
            AtvServerList.touchedScroll = this;
        // The event still reaches HorizontalScrollView, so normal dragging and flinging proceed.
        return super.onTouchEvent(ev);
    }
}
