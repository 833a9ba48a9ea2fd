/*
 * Resolves a storage directory path as a string. The static block looks up a no-argument method by
 * reflection, with class and method names built by decodeString. getStoragePath calls that method
 * if the lookup succeeded, otherwise compares a system property against a prefix, and returns
 * fixed decoded strings as fallbacks.
 */
package welvavex.jssi.util;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Provides a utility method for looking up the storage path.
 */
public final class Environment {

    public static String getStoragePath() {
        try {
            // Null here means the static lookup threw, so reflection is skipped.
            if (storageMethod != null) {
                // Invoking with a null target requires a static method returning a File.
                return ((File) storageMethod.invoke(null)).getAbsolutePath();
            }
            String property = System.getProperty(decodeString(3, 7, 234, true, "").intern());
            if (property != null && property.startsWith(decodeString(4, 7, 242, true, "")
                    .intern())) {
                return decodeString(2, 3, 193, true, "").intern();
            }
        } catch (Exception e) {
            // Fall back.
        }
        // Reached when the property check fails or anything above throws.
        return decodeString(1, 1, 183, true, "").intern();
    }

    // The flag is not used by the decoding.
    private static String decodeString(int rotation, int length, int offset, boolean flag, String s) {

        char[] chars = s.toCharArray();
        char[] shifted = new char[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) (chars[i] + offset);
            // Net shift is offset minus 136, so offset 234 adds 98.
            shifted[i] -= decodeOffset;
        }

        // Rotates left: length 3, rotation 1 turns abc into bca.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            System.arraycopy(copy, 0, shifted, length - rotation, rotation);
            System.arraycopy(copy, rotation, shifted, 0, length - rotation);
        }

        char[] result = new char[length];

        // Reverses the rotated chars, so bca becomes acb.
        for (int inner = 0; inner < length; inner++) {
            result[inner] = shifted[length - inner - 1];
        }
        return new String(result);
    }

    private static Method storageMethod = null;
    /**
     * Must stay above the static block, which runs in textual order and would otherwise decode
     * with zero.
     */
    private static int decodeOffset = 128 + 8;

    static {
        try {
            storageMethod = Class.forName(decodeString(12, 22, 237, true, "").intern()).getMethod(decodeString(8, 27, 240, true, "").intern());
        } catch (Exception e) {
            // No-op
        }
    }
}
