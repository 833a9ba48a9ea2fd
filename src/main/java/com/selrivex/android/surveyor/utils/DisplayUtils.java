package com.selrivex.android.surveyor.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and unit helpers.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The screen size in pixels, x = width and y = height.
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int dip2px(Context context, int dp) {
        return AppUtils.dip2px(context, dp);
    }
}
