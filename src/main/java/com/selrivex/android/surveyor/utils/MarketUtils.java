package com.selrivex.android.surveyor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an app's page in an app store.
 */
public final class MarketUtils {
    private MarketUtils() {
    }

    /**
     * @param appPkg    the app whose page is shown
     * @param marketPkg the store app to use; "" lets the system choose
     * @return whether a store took the request
     */
    public static boolean launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
