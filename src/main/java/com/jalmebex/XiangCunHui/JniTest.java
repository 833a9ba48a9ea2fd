/*
 * Loads native draw_lib on class initialization and declares native load().
 */
package com.jalmebex.XiangCunHui;

public class JniTest {
    static {
        System.loadLibrary("draw_lib");
    }

    public native void load();
}
