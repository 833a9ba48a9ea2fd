package welvavex.licensing.internal;

/**
 * Base AES functionality: lookup tables and key schedule for decryption.
 */
public final class AesCore {
  private static byte[] sbox;
  static final byte[] invSbox;
  static final int[] t0;
  static final int[] t1;
  static final int[] t2;
  static final int[] t3;

  /**
   * Round constants sit in the top byte: 0x01, 0x02, 0x04 ... 0x80, 0x1B, 0x36.
   */
  private static int[] rcon;

  static {
    sbox = new byte[256];
    invSbox = new byte[256];
    t0 = new int[256];
    t1 = new int[256];
    t2 = new int[256];
    t3 = new int[256];

    rcon = new int[10];

    // First, let's construct the AES S-Box.

    byte p = 1;
    byte q = 1;
    // Multiplying by 3 visits all 255 nonzero bytes before p returns to 1, so every entry except 0
    // is filled.
    do {
      // Multiply p by 3.
      p = (byte)(p ^ (p << 1) ^ (((p & 0x80) != 0) ? 0x1B : 0));

      // Divide q by 3 (multiply by 0xF7).
      q ^= q << 1;
      q ^= q << 2;
      q ^= q << 4;
      q ^= ((q & 0x80) != 0) ? 0x09 : 0;

      // Compute S-Box entry.
      int pi = p & 0xFF;
      int qi = q & 0xFF;
      sbox[pi] = (byte)(0x63 ^ q ^
              ((qi << 1) | (qi >> 7)) ^
              ((qi << 2) | (qi >> 6)) ^
              ((qi << 3) | (qi >> 5)) ^
              ((qi << 4) | (qi >> 4)));
    }
    while (p != 1);

    sbox[0] = 0x63;  // (p,q) loop does not produce correct entry for 0x00.

    // Initialize the inverse S-Box table.

    for (int i=0; i < 256; i++) {
      int j = sbox[i] & 0xFF;
      invSbox[j] = (byte)i;
    }

    // Initialize the inverse MixColumns tables, indexed by S-Box output.

    for (int i=0; i < 256; i++) {
      // s2, s3 and s4 hold 2i, 4i and 8i in GF(2^8); reducing by 0x11B on overflow turns 0x80 * 2
      // into 0x100 ^ 0x11B = 0x1B.
      int s2 = i << 1; if (s2 >= 0x100) s2 ^= 0x11B;
      int s3 = s2 << 1; if (s3 >= 0x100) s3 ^= 0x11B;
      int s4 = s3 << 1; if (s4 >= 0x100) s4 ^= 0x11B;

      int sm = sbox[i] & 0xFF;
      int s9 = s4 ^ i;

      // Inverse MixColumns column for i: 0E = 2^4^8, 09 = 8^1, 0D = 9^4, 0B = 9^2.
      int t = (s2 ^ s3 ^ s4) << 24 |
              s9 << 16 |
              (s9 ^ s3) << 8 |
              (s9 ^ s2);

      // Storing at sbox[i] means a lookup on byte x gives InvMixColumns(InvSubBytes(x)); t1..t3
      // are the same word rotated for the other rows.
      t0[sm] = t;
      t1[sm] = t >>> 8 | t << 24;
      t2[sm] = t >>> 16 | t << 16;
      t3[sm] = t << 8 | t >>> 24;
    }

    // Construct the round constants.

    rcon[0] = 1 << 24;
    int rc = 1;
    for (int i=1; i < 10; i++) {
      rc <<= 1;
      if (rc >= 0x100) rc ^= 0x11B;
      rcon[i] = rc << 24;
    }
  }

  /**
   * Expands an encryption key for AES.
   * @param k Bytes of key, must be 16.
   * @param rounds Rounds of encryption.
   * @return The decryption round keys, 4 * (rounds + 1) words.
   * @throws IllegalArgumentException Thrown if k does not contain 16 bytes.
   */
  static int[] expandKey(byte[] k, int rounds) throws IllegalArgumentException {
    // Only 16-byte keys are accepted; rounds must be 1..10, because the schedule reads rcon[rounds
    // - 1] and the derivation needs at least one round.
    if (k.length != 16) throw new IllegalArgumentException();

    int np = 4 * (rounds + 1);
    int[] expk = new int[np];

    //
    // The key is just stored directly as the first 4 words,
    // then we expand it into the subsequent words, as necessary.
    //

    int ind = 0;
    for (int i=0; i < 4; i++)
      expk[i] = ((k[ind++] << 24) |
              ((k[ind++] & 0xFF) << 16) |
              ((k[ind++] & 0xFF) << 8) |
              (k[ind++] & 0xFF));

    int i4 = 4;     // 4 * (0 basis for this loop)
    int rc = 0;
    while (i4 < np) {
      // Offset back from current pointer.
      int tk = expk[i4 - 1];

      // rc counts down from 4, so the rotate, S-box and rcon step runs on words 4, 8, 12 and so
      // on.
      if (rc == 0) {
        // Rotate bytes and run s-box.

        tk = ((sbox[(tk >>> 16) & 0xFF] << 24) |
                ((sbox[(tk >>> 8) & 0xFF] & 0xFF) << 16) |
                ((sbox[tk & 0xFF] & 0xFF) << 8) |
                (sbox[tk >>> 24] & 0xFF));

        // xor r-con.
        tk ^= rcon[(i4 >> 2) - 1];

        rc = 4;
      }

      // Add -N offset subkey.
      expk[i4] = expk[i4 - 4] ^ tk;

      i4++;
      rc--;
    }

    // Derive the decryption round keys.

    int[] dk = deriveRoundKeys(k, expk, rounds);

    return dk;
  }

  /**
   * Derives round keys for AES decryption from an existing set of key components.
   * @param k Bytes of key; for reference only.
   * @param expk Expanded key, 4 * (rounds + 1) words.
   * @param rounds Rounds of encryption.
   * @return The derived round keys, 4 * (rounds + 1) words.
   * @throws IllegalArgumentException Thrown if k does not contain 16 bytes.
   */
  private static int[] deriveRoundKeys(byte[] k, int[] expk, int rounds) throws IllegalArgumentException {
    if (k.length != 16) throw new IllegalArgumentException();

    // First and last rounds are processed differently.
    // Set up the from and to pointers for the loop.

    int np = 4 * (rounds + 1);
    int[] dk = new int[np];
    int fp = np - 4;
    int tp = 0;

    // Plain last block of input key.
    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];
    fp -= 8;    // Back total of 8 for next loop.

    // Middle round keys are taken in reverse and passed through InvMixColumns; indexing the
    // t-tables by sbox output cancels their built-in inverse S-box.
    for (int r=1; r < rounds; r++) {
      for (int j=0; j < 4; j++) {
        int tk = expk[fp++];
        dk[tp++] = (t0[sbox[tk >>> 24] & 0xFF] ^
                t1[sbox[(tk >>> 16) & 0xFF] & 0xFF] ^
                t2[sbox[(tk >>> 8) & 0xFF] & 0xFF] ^
                t3[sbox[tk & 0xFF] & 0xFF]);
      }
      fp -= 8; // Back two blocks to the previous round key.
    }

    // Plain first block of input key.

    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];
    dk[tp++] = expk[fp++];

    return dk;
  }

  // Splits each byte of word32 into four 2-bit indices, one row per byte.
  public static byte[][] splitBytes(int word32) {
    final int BYTE_MASK = 3;

    byte[][] wordPartition = new byte[4][];

    for (int i=0; i < 4; i++) {
      int part = word32 >>> (i << 3);

      wordPartition[i] = new byte[] {
              (byte)(part & BYTE_MASK),
              (byte)((part >> 2) & BYTE_MASK),
              (byte)((part >> 4) & BYTE_MASK),
              (byte)((part >> 6) & BYTE_MASK)
      };
    }

    return wordPartition;
  }
}
