package welvavex.licensing.internal;

public final class XteaCipher {
  // Decrypts the two-char block v in place over 16 rounds.
  public static void decrypt(char[] v, char k0, char k1, char k2, char k3) {
    // The sum after 16 rounds, reduced mod 65536 by the char cast; each round steps it back.
    char sum = (char)(40503 * 16);
    for (char i = 0; i < 16; i++) {
      v[1] -= (v[0] + sum ^ (v[0] << 4) + k2 ^ (v[0] >>> 5) + k3);
      v[0] -= (v[1] + sum ^ (v[1] << 4) + k0 ^ (v[1] >>> 5) + k1);
      sum -= 40503;
    }
  }
}
