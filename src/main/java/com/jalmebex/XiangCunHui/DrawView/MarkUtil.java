/*
 * Picks an icon key from the shared bitmap map. The prefix is gh when haveProc is true, otherwise
 * xz. An empty str returns the bare prefix; otherwise it returns the first key, in HashMap order,
 * that starts with the prefix and contains str, or an empty string if there is none.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class MarkUtil {

    public static Map<String, Bitmap> map_markBitmap = new HashMap<>();

    public static String getIconName(String str,boolean haveProc){
        //检查是否含有对应的图标

        String first = "xz";
        if (haveProc){
            first = "gh";
        }else{
            first = "xz";
        }

        if (str.equals("")){
            return first;
        }

        for (String markName : map_markBitmap.keySet()) {
            if (markName.contains(str) && markName.startsWith(first)) {
                return markName;
            }
        }

        return "";

    }
}
