/*
 * Appends s1, symbol and s2 to the given builder and returns that same builder.
 */
package utils;

public final class StringAppender {

    /** 字符串连接 */
    public static StringBuilder appendAll(StringBuilder sb, String s1, char symbol, String s2) {
        sb.append(s1).append(symbol).append(s2);
        return sb;
    }

}
