package welvavex.licensing.internal;

public final class BlockMixer {
  // Mixes one word of b1 with one word of b2, both in place.
  public static void mixBlock(char[] b1, char[] b2, int mp) {
    // mp must be non-negative, or the % 4 indices go negative.
    char mixed = (char)((b1[mp % 4] * 32718 + b2[(mp + 2) % 4]) % 65535);
    b2[(mp + 3) % 4] = (char)((b1[(mp + 3) % 4] * 32718 + b2[(mp + 2) % 4]) / 65535);
    b1[(mp + 3) % 4] = mixed;
  }
}
