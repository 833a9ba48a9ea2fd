/*
 * Returns a new StringBuilder holding str; a null str yields "null".
 */
package utils;

public final class StringBuilderFactory {
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

}
