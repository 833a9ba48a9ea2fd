/*
 * Shows toasts one at a time: each call cancels the toast kept in a single static field before
 * creating and showing the new one, and the convenience overloads all end in the three-argument
 * form.
 */
package com.selrivex.android.surveyor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Manage one toast at a time.
 */
public class ToastManager {

    private static Toast mCurrentToast;


    /**
     * Any exception from building or showing the toast is printed and swallowed, so callers never
     * see a failure.
     */
    public static void showToast(Context context, String message, int duration) {
        try {
            if (mCurrentToast != null) {
                mCurrentToast.cancel();
            }
            mCurrentToast = Toast.makeText(context, message, duration);
            mCurrentToast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void dismissToast() {
        if (mCurrentToast != null) {
            mCurrentToast.cancel();
        }
    }
}
