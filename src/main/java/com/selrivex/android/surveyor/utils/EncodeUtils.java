/*
 * Turns a byte array into Base64 text on one line, with no line breaks inserted.
 */
package com.selrivex.android.surveyor.utils;

import android.util.Base64;

/**
 * Encoding helpers.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
