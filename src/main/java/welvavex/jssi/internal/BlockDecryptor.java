/*
 * Runs sixteen rounds of a TEA-style Feistel step in place on input[0] and input[1], using four
 * 16-bit key chars and a running sum lowered by a fixed step each round.
 */
package welvavex.jssi.internal;

public final class BlockDecryptor {
    public static void decrypt(char[] input, char key0, char key1, char key2, char key3) {
        char sum = '\uE370';
        for (int i = 0; i < 16; i++) {
            char b = input[0];
            input[1] -= (b + sum ^ (b << 4) + key2 ^ (b >>> 5) + key3);
            input[0] -= (input[1] + sum ^ (input[1] << 4) + key0 ^ (input[1] >>> 5) + key1);
            sum = (char)(sum - 0x9e37);
        }
    }
}
