/*
 * Static helpers used across the app for string checks, bottom-anchored toasts, resource lookup,
 * click debouncing, four-decimal formatting, big-endian byte decoding, bearing angles and
 * connectivity. Helpers needing a Context take it from Initialization.getsInstances() and swallow
 * failures. lastCallTime and toastOffsetY are mutable statics shared by every caller.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.example.mygnss.GPS.Software.Initialization;

import java.text.DecimalFormat;
import java.util.Locale;

public final class CommonUtils {

    public static long lastCallTime = 0l;

    /** 判断字符串是否是数字 */
    public static boolean isNumber(String number) {
        try {
            // Blank input is rejected here; Double.parseDouble also accepts forms such as "1e3",
            // "NaN" and "Infinity".
            if (number.trim().equals("")) return false;
            Double.parseDouble(number);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /** Toast 显示 */
    public static int toastOffsetY = 200;

    public static void showToast(String showContent) {
        try {
            // Successive toasts sit at offsets 200, 400, 600, then wrap to 200, because the value
            // is raised after showing and only reset once it exceeds 600.
            if (toastOffsetY > 600) toastOffsetY = 200;
            final Toast toast = Toast.makeText(Initialization.getsInstances(), showContent, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, toastOffsetY);

            toast.show();
            toastOffsetY += 200;
        } catch (Exception ignored) {}
    }


    /** 获取 "string.xml" 中的字符串 */
    public static String getAppString(int stringID) {
        try {
            if (Initialization.getsInstances() != null) {
                return Initialization.getsInstances().getResources().getString(stringID);
            }
        } catch (Exception ignored) {}
        return "";
    }

    /** 判断是否是快速点击 */
    public static boolean isRapidCall() {
        long currentTime = System.currentTimeMillis();
        // Every call updates lastCallTime, so calls at 1000 and 1500 ms make the second one rapid
        // (500 < 600); the first call ever is not rapid, since lastCallTime starts at 0.
        boolean isRapidCall = (currentTime - lastCallTime) < 600;
        lastCallTime = currentTime;
        return isRapidCall;
    }


    /**
     * 系统数值保留4位小数
     */
    public static String formatDecimal(double d) {
        String s = "#0.";
        for (int i = 0; i < 4; i++) s += "0";
        // Sets the JVM-wide default locale so the pattern "#0.0000" uses '.' as the separator;
        // 3.14159 gives "3.1416" and 2 gives "2.0000".
        Locale.setDefault(Locale.US);
        DecimalFormat df = new DecimalFormat(s);
        return df.format(d);
    }

    public static int bytesToInt(byte[] bArray) {
        int ret = 0;
        for (int i = 0; i < 4; i++) {
            // Reads the first four bytes big-endian, masking each to avoid sign extension; {0, 0,
            // 1, 2} gives 258.
            ret += (bArray[i] & 0xff) << (((4 - 1) - i) * 8);
        }
        return ret;
    }

    public static byte[] copyFourBytes(byte[] source, int begin) {
        byte[] dest = new byte[4];
        System.arraycopy(source,begin,dest,0,4);
        return dest;
    }


    /** Calculate bearing */
    public static double computeBearing(double startX, double startY, double endX, double endY) {
        double x = endX - startX;
        double y = endY - startY;
        double bearing;
        if (x == 0) bearing = Math.signum(y) * Math.PI / 2D;
        else {
            bearing = Math.atan(y / x);
            if (x < 0) bearing += Math.PI;
        }
        if (bearing < 0) bearing = bearing + Math.PI * 2D;
        return bearing;
    }


    /** 网络是否可用 */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) Initialization.getsInstances().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && (info.getState() == NetworkInfo.State.CONNECTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 查找字符串中是否有 1 ~ 3 个英文"." */
    public static boolean hasOneToThreeDots(String origin) {
        String str = origin.trim();
        int dotCount = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).equals(".")) dotCount++;
        }
        return dotCount > 0 && dotCount <= 3;
    }
}
