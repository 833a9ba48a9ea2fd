/*
 * Stateless static helpers whose methods share no data and can be called in any order. The package
 * lookups treat NameNotFoundException as absence and return false, 0 or an empty name instead of
 * throwing.
 */
package com.selrivex.android.surveyor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Small helpers shared by the app: installed apps, sizes, folders, versions and the Gauss
 * coordinate model names.
 */
public final class AppUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private AppUtils() {
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example, 15
        // dp at density 1.5 gives 22.5 + 0.5, which becomes 23.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The folder of a day's task databases, e.g. "20200131".
     */
    public static String getDateDir(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /**
     * Local grid coordinates (north, east, h) back to WGS-84 style decimal degrees {lat, lng}.
     */
    public static double[] getLatLngFromGaussCoord(GaussCoordConverter converter, double north,
                                                                                                  double east, double h) {
        COOR_xyh xyh = new COOR_xyh();
        xyh.x = north;
        xyh.y = east;
        xyh.h = h;
        COOR_BLH blh = converter.xyh(xyh).convert();
        // A failed conversion returns {NaN, NaN} instead of null, so callers must check the result
        // with Double.isNaN.
        if (blh == null) {
            return new double[]{Double.NaN, Double.NaN};
        }
        return new double[]{AngleDist.DMSToDEG(blh.B), AngleDist.DMSToDEG(blh.L)};
    }

    /**
     * The built-in model with this preference value, or null for a custom model name.
     */
    public static GaussCoordConverter.ModelType getModelType(String value) {
        // The first type whose value equals the argument is returned; if none matches, the result
        // is null.
        for (GaussCoordConverter.ModelType type : GaussCoordConverter.ModelType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here, and "" in getVersionName, stand for a package that PackageManager cannot find.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isValidIPAddress(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    public static void newDirsIfNotExists(Context context, File dir) {
        // mkdirs runs only when the folder is missing. A failure is only logged, so callers cannot
        // assume the folder exists afterwards.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Timber.w("cannot create the folder %s", dir);
        }
    }
}
