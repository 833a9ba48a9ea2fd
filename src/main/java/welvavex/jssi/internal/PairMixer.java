/*
 * Updates one slot in two four-element char arrays: values[(index + 3) % 4] becomes (values[index
 * % 4] * 32718 + carry) % 65535, and the matching carry becomes the old target value times 32718
 * plus that carry, divided by 65535.
 */
package welvavex.jssi.internal;

public final class PairMixer {
    public static void mix(char[] values, char[] carries, int index) {
        int product = values[index % 4] * 32718;
        char carry = carries[(index + 2) % 4];
        char mixed = (char) ((product + carry) % 65535);
        int target = (index + 3) % 4;
        carries[target] = (char) ((values[target] * 32718 + carry) / 65535);
        values[target] = mixed;
    }
}
