package welvavex.licensing.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that uses AES decryption as it reads.
 *
 * Note that this input stream does not support mark and reset.
 */
public final class DecryptingInputStream extends FilterInputStream {
  private final int rounds;
  private  final int[] roundKeys;
  /**
   * Entry [r][c] names the state word whose byte r feeds output word c, in place of a fixed
   * InvShiftRows pattern.
   */
  private final byte[][] invPermutation;
  private static final byte[] inverseSbox;
  private static final int[] table0, table1, table2, table3;
  private final int[] state;
  private final byte[] block;
  private final byte[] buffer;
  /**
   * One byte of look-ahead: Integer.MAX_VALUE means none read yet, negative means the source is
   * exhausted.
   */
  private int nextByte;
  /**
   * bufPos == 16 means the buffer is used up and the next fill decrypts a new block.
   */
  private int bufPos;
  /**
   * 16 for every block but the last, which is shortened by its padding count.
   */
  private int bufLen;

  static {
    inverseSbox = AesCore.invSbox;
    table0 = AesCore.t0;
    table1 = AesCore.t1;
    table2 = AesCore.t2;
    table3 = AesCore.t3;
  }

  public DecryptingInputStream(InputStream in, int rounds, byte[] key, byte[][] permutation) {
    super(in);

    state = new int[4];
    block = new byte[16];
    buffer = new byte[16];
    nextByte = Integer.MAX_VALUE;
    bufPos = 16;  // 'end of buffer position'
    bufLen = 16;  // used for resize on final block

    this.rounds = rounds;

    // Any key other than 16 bytes throws IllegalArgumentException here.
    roundKeys = AesCore.expandKey(key, rounds);
    invPermutation = invertTable(permutation);
  }

  /**
   * The number of bytes that can be read (or skipped over) from this
   * input stream without blocking by the next caller of a method for this
   * input stream.
   * @return The number of bytes that can be read from this input stream
   * without blocking.
   */
  @Override
  public final int available() throws IOException {
    fillBuffer();
    // At most 16, since only the current decrypted block is counted.
    return bufLen - bufPos;
  }

  /**
   * Closes this input stream and releases any system resources associated
   * with the stream.
   */
  @Override
  public final void close() throws IOException {
    super.close();
  }

  /**
   * Marks the current position in this input stream.
   * Note: DecryptingInputStream does not support this operation!
   */
  @Override
  public final synchronized void mark(int readlimit) {
    // Not implemented.
  }

  /**
   * Tests if this input stream supports the mark and reset methods.
   * @return Always false.
   */
  @Override
  public final boolean markSupported() {
    return false;
  }

  /**
   * Reads the next byte of data from the decrypted data stream.
   * @return The next byte of data, or -1 if the end of the stream is reached.
   * @throws IOException Thrown in response to I/O errors in the underlying
   * stream, or if the data stream is not in an appropriate format.
   */
  @Override
  public final int read() throws IOException {
    fillBuffer();
    return (bufPos >= bufLen) ? -1 : buffer[bufPos++] & 0xFF;
  }

  /**
   * Reads the next bytes of data from the decrypted data stream.
   * @param b Array in which to place decrypted data.
   * @return The number of bytes read, or -1 if the end of the stream
   * is reached.
   */
  @Override
  public final int read(byte b[]) throws IOException {
    return read(b, 0, b.length);
  }

  /**
   * Reads the next bytes of data from the decrypted data stream.
   * @param b Array in which to place decrypted data.
   * @param off Offset within b at which to start placing data.
   * @param len Maximum number of bytes to read.
   * @return The number of bytes read, or -1 if the end of the stream
   * is reached.
   * @throws IOException
   */
  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    int endInd = off + len;

    for (int i = off; i < endInd; i++) {
      fillBuffer();
      if (bufPos >= bufLen) {
        // Returns the count copied so far; for example off 2, len 10, stopping at i 7 gives 10 -
        // (12 - 7) = 5.
        return (i == off) ? -1 : len - (endInd - i);
      }
      b[i] = buffer[bufPos++];
    }

    return len;
  }

  /**
   * Repositions this stream to the position at the time the mark method
   * was last called on this input stream.
   * Note: DecryptingInputStream does not implement this operation!
   */
  @Override
  public final synchronized void reset() throws IOException {
    // Not implemented.
  }

  /**
   * Skips over and discards n bytes of data from this input stream.
   * @param n The number of bytes to be skipped.
   * @return The actual number of bytes skipped.
   * @throws IOException
   */
  @Override
  public final long skip(long n) throws IOException {
    long skip;

    // Bytes are decrypted and dropped one at a time, because skipping the source directly would
    // break block alignment and the look-ahead byte.
    for (skip = 0; skip < n && read() != -1;) {
      skip++;
    }

    return skip;
  }

  /**
   * Calculates the inverse of a permutation matrix.
   * @param table Permutation matrix.
   * @return Inverse of permutation matrix.
   */
  private static byte[][] invertTable(byte[][] table) {
    byte[][] m = new byte[table.length][];

    for (int k=0; k < table.length; k++) {
      m[k] = new byte[table[k].length];
      for (int ind=0; ind < table[k].length; ind++) {
        // Each row must be a permutation of 0..n-1: an out-of-range value throws, and a repeat
        // leaves another entry at 0; {2, 0, 1} inverts to {1, 2, 0}.
        m[k][table[k][ind]] = (byte)ind;
      }
    }

    return m;
  }

  private int fillBuffer() throws IOException {
    // First call only: loads the look-ahead byte.
    if (nextByte == Integer.MAX_VALUE) {
      nextByte = in.read();
    }

    if (bufPos == 16) {
      // The look-ahead byte is the first byte of the next block.

      block[0] = (byte)nextByte;
      // The source ended exactly where another block was expected.
      if (nextByte < 0) throw new IllegalStateException("unexpected block size");

      int len = 15;
      int r, pos = 1;
      // read may return fewer bytes than asked, so it loops until 15 more arrive or the source
      // ends.
      while (len > 0 && (r = in.read(block, pos, len)) > 0) {
        pos += r;
        len -= r;
      }
      // The source length must be a multiple of 16; a short final block is rejected.
      if (pos < 16) throw new IllegalStateException("unexpected block size");

      decryptBlock(block, buffer);

      // A block with nothing after it is the last one; its padding is dropped.
      nextByte = in.read();
      bufPos = 0;
      // In the last block the final byte is the pad count; for example 0x05 leaves 11 data bytes.
      bufLen = (nextByte < 0) ? 16 - (buffer[15] & 0xFF) : 16;
    }

    return bufLen;
  }

  // Block decryption function.

  private void decryptBlock(byte[] block, byte[] stream) {
    // Words are big-endian, so block[0] is the high byte of state[0]; roundKeys[0..3] is XORed
    // before any round.
    state[0] = (block[0] << 24) |
            ((block[1] & 0xFF) << 16) |
            ((block[2] & 0xFF) << 8) |
            (block[3] & 0xFF);
    state[0] ^= roundKeys[0];
    state[1] = (block[4] << 24) |
            ((block[5] & 0xFF) << 16) |
            ((block[6] & 0xFF) << 8) |
            (block[7] & 0xFF);
    state[1] ^= roundKeys[1];
    state[2] = (block[8] << 24) |
            ((block[9] & 0xFF) << 16) |
            ((block[10] & 0xFF) << 8) |
            (block[11] & 0xFF);
    state[2] ^= roundKeys[2];
    state[3] = (block[12] << 24) |
            ((block[13] & 0xFF) << 16) |
            ((block[14] & 0xFF) << 8) |
            (block[15] & 0xFF);
    state[3] ^= roundKeys[3];

    int rk = 4;
    int round = 1;

    // Runs rounds - 1 full rounds with rk stepping by 4; with rounds 10, nine rounds run and the
    // final round uses keys 40..43.
    while (round++ < rounds) {
      var s0 = table0[state[invPermutation[0][0]] >>> 24] ^
              table1[(state[invPermutation[1][0]] >>> 16) & 0xFF] ^
              table2[(state[invPermutation[2][0]] >>> 8) & 0xFF] ^
              table3[(state[invPermutation[3][0]]) & 0xFF] ^
              roundKeys[rk];
      var s1 = table0[state[invPermutation[0][1]] >>> 24] ^
              table1[(state[invPermutation[1][1]] >>> 16) & 0xFF] ^
              table2[(state[invPermutation[2][1]] >>> 8) & 0xFF] ^
              table3[(state[invPermutation[3][1]]) & 0xFF] ^
              roundKeys[rk + 1];
      var s2 = table0[state[invPermutation[0][2]] >>> 24] ^
              table1[(state[invPermutation[1][2]] >>> 16) & 0xFF] ^
              table2[(state[invPermutation[2][2]] >>> 8) & 0xFF] ^
              table3[(state[invPermutation[3][2]]) & 0xFF] ^
              roundKeys[rk + 2];
      var s3 = table0[state[invPermutation[0][3]] >>> 24] ^
              table1[(state[invPermutation[1][3]] >>> 16) & 0xFF] ^
              table2[(state[invPermutation[2][3]] >>> 8) & 0xFF] ^
              table3[(state[invPermutation[3][3]]) & 0xFF] ^
              roundKeys[rk + 3];
      // The new words are stored only after all four are computed, because each one reads all four
      // old words.
      state[0] = s0;
      state[1] = s1;
      state[2] = s2;
      state[3] = s3;
      rk += 4;
    }

    // Final round.

    int to = 0;
    // The final round skips InvMixColumns: it applies the inverse S-box directly and XORs one byte
    // of the round-key word, whose high bits the byte cast drops.
    int fr = roundKeys[rk++];
    stream[to++] = (byte)(inverseSbox[state[invPermutation[0][0]] >>> 24] ^ ((fr >>> 24)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[1][0]] >>> 16) & 0xFF] ^ ((fr >>> 16)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[2][0]] >>> 8) & 0xFF] ^ ((fr >>> 8)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[3][0]]) & 0xFF] ^ (fr));
    fr = roundKeys[rk++];
    stream[to++] = (byte)(inverseSbox[state[invPermutation[0][1]] >>> 24] ^ ((fr >>> 24)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[1][1]] >>> 16) & 0xFF] ^ ((fr >>> 16)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[2][1]] >>> 8) & 0xFF] ^ ((fr >>> 8)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[3][1]]) & 0xFF] ^ ((fr)));
    fr = roundKeys[rk++];
    stream[to++] = (byte)(inverseSbox[state[invPermutation[0][2]] >>> 24] ^ ((fr >>> 24)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[1][2]] >>> 16) & 0xFF] ^ ((fr >>> 16)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[2][2]] >>> 8) & 0xFF] ^ ((fr >>> 8)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[3][2]]) & 0xFF] ^ ((fr)));
    fr = roundKeys[rk];
    stream[to++] = (byte)(inverseSbox[state[invPermutation[0][3]] >>> 24] ^ ((fr >>> 24)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[1][3]] >>> 16) & 0xFF] ^ ((fr >>> 16)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[2][3]] >>> 8) & 0xFF] ^ ((fr >>> 8)));
    stream[to++] = (byte)(inverseSbox[(state[invPermutation[3][3]]) & 0xFF] ^ ((fr)));
  }
}
