/*
 * Static integer helpers for division, remainder, cyclic index stepping and multiply-add.
 */
package welvavex.licensing.internal;

public final class IntMath {
    public static int divide(int p, int q) {
        return p / q;
    }

    public static int remainder(int p, int q) {
        return p % q;
    }

    /**
     * Steps one index back cyclically: i=0, length=5 gives 4.
     */
    public static int wrapPrevious(int i, int length) {
        return ((i + length) - 1) % length;
    }

    public static int multiplyAdd(int a, int x, int b) {
        return (a * b) + x;
    }
}
