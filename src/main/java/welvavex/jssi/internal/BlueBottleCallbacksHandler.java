/*
 * Builds AES lookup tables when the class loads and turns a 16-byte key into the round-key
 * schedule used for decryption. The static block fills the forward and inverse S-boxes, four
 * rotated inverse MixColumns tables and the round constants. expandKey runs the forward key
 * expansion using sBox and rcon, then hands the result to invertKey, which reverses the round
 * order and passes the middle round keys through the inverse tables. toByteArrays separately
 * splits an int into four one-byte arrays.
 */
package welvavex.jssi.internal;

public final class BlueBottleCallbacksHandler {

    /**
     * Forward S-box indexed by input byte. Java bytes are signed, so every read masks the value
     * with 0xFF.
     */
    private static byte[] sBox = new byte[256];

    static final byte[] invSBox = new byte[256];

    /**
     * Inverse MixColumns tables indexed by an S-box output. invTable1, invTable2 and invTable3
     * hold invTable0's word rotated right by 8, 16 and 24 bits.
     */
    static final int[] invTable0 = new int[256];

    static final int[] invTable1 = new int[256];

    static final int[] invTable2 = new int[256];

    static final int[] invTable3 = new int[256];

    /**
     * Round constants, each stored in the top byte of its word. The ten entries cover the ten
     * expansion steps that occur when Rounds is 10.
     */
    private static int[] rcon = new int[10];

    /* Static Constructor - Initialise the Forward And Reverse S-Boxes */
    static {
        // p steps through the powers of 3 and q through their inverses. Each pass therefore maps
        // one nonzero byte p to the affine image of its inverse.
        byte p = 1, q = 1;

        // loop invariant: p * q == 1 in the Galois field
        do {
            // multiply p by 3
            p = (byte) (p ^ (p << 1) ^ ((p & 0x80) != 0 ? 0x1B : 0));

            // divide q by 3 (equals multiplication by 0xf6)
            q ^= q << 1;
            q ^= q << 2;
            q ^= q << 4;
            q ^= (q & 0x80) != 0 ? 0x09 : 0;

            int xformedQ = q & 0xFF;

            // compute the affine transformation
            byte xformed = (byte) (q ^ ((xformedQ << 1) | (xformedQ >> 7)) ^ ((xformedQ << 2) | (xformedQ >> 6)) ^ ((xformedQ << 3) | (xformedQ >> 5)) ^ ((xformedQ << 4) | (xformedQ >> 4)) ^ 0x63);

            sBox[p & 0xFF] = xformed;
            int xformed1 = p & 0xFF;

            // 3 generates all 255 nonzero bytes, so p returns to 1 after 255 passes with every
            // nonzero entry filled. 0 has no inverse, so its entry is set to 0x63 directly.
            if (xformed1 == 1) {
                sBox[0] = 0x63;
                break;
            }
        } while (true);

        // Compute the inverse S-Box
        for (int i = 0; i < 256; i++) {
            int x = sBox[i] & 0xFF;
            invSBox[x] = (byte) i;

            // precompute the Inverse mix column matrix multiplication
            // only the first column have to be store - the other columns
            // can be obtained by a rotation
            int x1 = i << 1;
            // This is doubling in GF(2^8): any result of 0x100 or more is reduced by XOR with
            // 0x11b. After these steps x1, x2, x3 and x9 equal i times 2, 4, 8 and 9.
            x1 = (x1 >= 0x100) ? (x1 ^ 0x11b) : x1;
            int x2 = x1 << 1;
            x2 = (x2 >= 0x100) ? (x2 ^ 0x11b) : x2;
            int x3 = x2 << 1;
            x3 = (x3 >= 0x100) ? (x3 ^ 0x11b) : x3;
            int x9 = x3 ^ i;
            // Packs the column multiples 14i, 9i, 13i and 11i into one word, for example
            // 0x0e090d0b when i = 1. The word is stored at x = sBox[i], so looking a value up
            // through sBox undoes the S-box.
            int value = (x1 ^ x2 ^ x3) << 24 | x9 << 16 | (x9 ^ x2) << 8 | (x9 ^ x1);
            invTable0[x] = value;
            invTable1[x] = value >>> 8 | value << 24;
            invTable2[x] = value >>> 16 | value << 16;
            invTable3[x] = value << 8 | value >>> 24;

        }
        // precompute the round constants
        rcon[0] = 1 << 24;
        int tmp = 1;
        for (int i = 1; i < 10; i++) {

            // tmp represent x(i-1) in Rijndael's key schedule polynom notation
            // the operation is equivalent to x <= x * {02} in GF(2^8)

            tmp <<= 1;
            // rcon[i] ends up as 2 to the power i in GF(2^8). For i = 8 the shift gives 0x100,
            // which reduces to 0x1b, and i = 9 gives 0x36.
            tmp = (tmp >= 0x100) ? (tmp ^ 0x11b) : tmp;

            rcon[i] = tmp << 24;
        }
    }


    // Expands a 16-byte key and returns the key schedule for decryption.
    static int[] expandKey(byte[] key, int Rounds) throws IllegalArgumentException {
        // Only 16-byte keys are accepted. Rounds sets the schedule size to 4 * (Rounds + 1) words,
        // which is 44 when Rounds is 10.
        if (key.length != 16)
            throw new IllegalArgumentException();

        int BC = 4;
        int[] Ker = new int[BC * (Rounds + 1)];

        int i = 0;
        int r, t, rconpointer = 0;

        int j = 0;
        while (i < BC) {
            // Key bytes are packed into words big-endian. The top byte needs no mask, because its
            // sign bits are shifted out.
            Ker[i] = (key[j] << 24) | ((key[j + 1] & 0xff) << 16) | ((key[j + 2] & 0xff) << 8) | (key[j + 3]) & 0xff;
            i++;
            j += 4;
        }
        r = 4;
        while (r < BC * (Rounds + 1)) {
            t = Ker[r - 1];
            // Every fourth word is rotated left by one byte, passed through sBox and XORed with
            // the next round constant. With Rounds = 10 this happens at words 4, 8, ..., 40, which
            // uses all ten rcon entries.
            if ((r % BC) == 0) {
                t = (sBox[(t >>> 16) & 0xFF] << 24) | ((sBox[(t >>> 8) & 0xFF] & 0xFF) << 16) | ((sBox[t & 0xFF] & 0xFF) << 8) | ((sBox[t >>> 24]) & 0xFF);
                t ^= rcon[rconpointer++];
            }
            Ker[r] = Ker[r - 4] ^ t;
            r++;
        }

        return invertKey(key, Ker, Rounds);

    }

    private static int[] invertKey(byte[] key, int[] ekey, int Rounds) throws IllegalArgumentException {
        if (key.length != 16)
            throw new IllegalArgumentException();

        int BC = 4;
        int ROUND_KEY_COUNT = (Rounds + 1) * BC;
        int[] Kdr = new int[ROUND_KEY_COUNT];

        // inverse the key
        int index1 = Rounds * BC, index2 = 0;

        // The last encryption round key becomes the first decryption round key. When Rounds is 10,
        // words 40 to 43 are copied here.
        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1++];

        // After reading four words, index1 steps back eight to the start of the previous round.
        // For Rounds = 10 the loop reads words 36-39, then 28-31, and so on down to 4-7, and the
        // final copy takes words 0-3 unchanged.
        index1 -= 8;
        for (int i = 1; i < Rounds; i++) {
            int keyWord = ekey[index1++];
            // Indexing the tables through sBox cancels the S-box built into them. Each middle
            // round key word therefore gets plain InvMixColumns, which is what the equivalent
            // inverse cipher needs.
            Kdr[index2++] = invTable0[sBox[keyWord >>> 24] & 0xFF] ^ invTable1[sBox[(keyWord >>> 16) & 0xFF] & 0xFF] ^ invTable2[sBox[(keyWord >>> 8) & 0xFF] & 0xFF] ^ invTable3[sBox[keyWord & 0xFF] & 0xFF];
            keyWord = ekey[index1++];
            Kdr[index2++] = invTable0[sBox[keyWord >>> 24] & 0xFF] ^ invTable1[sBox[(keyWord >>> 16) & 0xFF] & 0xFF] ^ invTable2[sBox[(keyWord >>> 8) & 0xFF] & 0xFF] ^ invTable3[sBox[keyWord & 0xFF] & 0xFF];
            keyWord = ekey[index1++];
            Kdr[index2++] = invTable0[sBox[keyWord >>> 24] & 0xFF] ^ invTable1[sBox[(keyWord >>> 16) & 0xFF] & 0xFF] ^ invTable2[sBox[(keyWord >>> 8) & 0xFF] & 0xFF] ^ invTable3[sBox[keyWord & 0xFF] & 0xFF];
            keyWord = ekey[index1++];
            Kdr[index2++] = invTable0[sBox[keyWord >>> 24] & 0xFF] ^ invTable1[sBox[(keyWord >>> 16) & 0xFF] & 0xFF] ^ invTable2[sBox[(keyWord >>> 8) & 0xFF] & 0xFF] ^ invTable3[sBox[keyWord & 0xFF] & 0xFF];
            index1 -= 8;
        }

        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1++];
        Kdr[index2++] = ekey[index1];

        return Kdr;


    }

    /**
     * Element i holds bits 8i to 8i+7 of num, lowest byte first. For example, 0x11223344 gives
     * {0x44}, {0x33}, {0x22}, {0x11}.
     */
    public static byte[][] toByteArrays(int num) {
        byte[][] result = new byte[4][];
        for (int i = 0; i < 4; i++) {
            int value = num >>> (i << 3);
            result[i]=new byte[]{(byte) value};
        }
        return result;
    }


}
