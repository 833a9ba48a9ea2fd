/*
 * Stand-in for HappyBubble's BubbleDialog (com.github.xujiaji:happy-bubble), which no Maven
 * registry serves: a plain Dialog that shows the content view next to the clicked view.
 * Only the members the map-drawing module calls.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private View clickedView;
    private Position[] positions = {Position.TOP};
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        setContentView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    /** The first position that is given wins; the others are fallbacks. */
    public BubbleDialog setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.positions = positions;
        }
        return this;
    }

    public BubbleDialog setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        return this;
    }

    /** Whether the status bar height is taken off the offset; the placement below uses window coordinates, so it changes nothing. */
    public BubbleDialog calBar(boolean cal) {
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = Gravity.TOP | Gravity.START;
            if (clickedView != null) {
                int[] loc = new int[2];
                clickedView.getLocationInWindow(loc);
                switch (positions[0]) {
                    case RIGHT: lp.x = loc[0] + clickedView.getWidth() + margin; lp.y = loc[1]; break;
                    case LEFT: lp.x = Math.max(0, loc[0] - margin - Math.max(width, 0)); lp.y = loc[1]; break;
                    case BOTTOM: lp.x = loc[0]; lp.y = loc[1] + clickedView.getHeight() + margin; break;
                    default: lp.x = loc[0]; lp.y = Math.max(0, loc[1] - margin); break;
                }
            }
            window.setAttributes(lp);
        }
        super.show();
    }
}
