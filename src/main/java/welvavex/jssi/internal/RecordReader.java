/*
 * Holds a name, a date and a raw data string, and extracts one list-valued field from that string.
 * readEntries finds a marker built from decoded strings, takes the text after it up to the next
 * '|' or the end, splits it on a decoded delimiter, and returns the trimmed parts. The returned
 * list matches entries case-insensitively. The static key must be set before any decode call,
 * which the static initializer ensures.
 */
package welvavex.jssi.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class RecordReader {
    /**
     * XOR mask for decode; only its low 16 bits affect the result.
     */
    private static long key;
    public static int FIRST;
    public static int SECOND;
    public static int THIRD;
    public static int FOURTH;
    private String name;
    private Date date;

    static {
        // Runs first so decode never sees an unset key.
        initKey();
        FIRST = 0;
        SECOND = 1;
        THIRD = 2;
        FOURTH = 3;
    }

    static void initKey() {
        key = 9151127251334434888L;
    }
    private String data;

    public RecordReader(String name, Date date, String data) {
        this.name = name;
        this.date = date;
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }

    public final Date getDate() {
        return this.date;
    }

    public final RecordReader.CaseInsensitiveList readEntries() {
        String field = decode("", 42979 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        String marker = new StringBuilder().append(decode("", Color.red(0) + 48259).intern()).append(field)
                .append(decode("", ImageFormat.getBitsPerPixel(0) + 37644).intern()).toString();
        // Locates the field by its full marker text.
        int start = this.data.indexOf(marker);
        String value;
        if (-1 != start) {
            // 124 is '|', the separator between fields
            int separator = this.data.indexOf(124, start + 1);
            // Without a following '|', the field extends to the end of data.
            int end = -1 != separator ? separator : this.data.length();
            // The marker itself is excluded, leaving only the field's text.
            value = this.data.substring(start + marker.length(), end);
        } else {
            value = "";
        }

        if (value != null && "" != value) {
            RecordReader.CaseInsensitiveList entries = new RecordReader.CaseInsensitiveList();
            // String.split treats the decoded delimiter as a regular expression and drops trailing
            // empty parts.
            String[] parts = value.split(decode("", TextUtils.indexOf("", "") + 37693).intern());
            int count = parts.length;
            for (int index = 0; index < count; index++) {
                entries.add(parts[index].trim());
            }
            return entries;
        }

        // A missing or empty field yields an empty list, never null.
        return new RecordReader.CaseInsensitiveList();
    }

    private static String decode(String encoded, int step) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;

        char[] result = new char[chars.length];

        for (int index = 0; index < chars.length; ++index) {
            // Example: with step 5, the char at index 2 is XORed with 10, then with the key's low
            // bits.
            result[index] = (char) ((long) (chars[index] ^ index * step ^ key));
        }

        return new String(result);
    }

    /**
     * Inner, non-static class, so each list is tied to an enclosing RecordReader.
     */
    public final class CaseInsensitiveList extends ArrayList<String> {
        @Override
        public final boolean contains(Object value) {
            // Casts the argument, so a non-String throws ClassCastException and a null throws
            // NullPointerException.
            String target = (String) value;
            Iterator<String> iterator = this.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    String entry = iterator.next();

                    if (target.equalsIgnoreCase(entry)) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
    }
}
