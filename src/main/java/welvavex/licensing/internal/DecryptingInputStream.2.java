/*
 * Decrypts a stream of 8-byte cipher blocks as it is read, handing out plaintext one byte or one
 * array at a time. fill() loads and decrypts a new block whenever the buffered one is used up,
 * reading one byte ahead to tell when a block is the last and trim its padding. decryptBlock()
 * runs the block cipher in place and, in mode 2, chains each block with the previous ciphertext.
 * read, skip and available all go through fill() and share pos, count and the look-ahead byte.
 */
package welvavex.licensing.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Internal decrypting input stream class.
 */

public final class DecryptingInputStream extends FilterInputStream
  {
    /**
     * Two-word output buffer, reused by every processBlock call.
     */
    private int[] out;
    private byte[] block, prevCipher, iv;
    /**
     * pos and count index into block; both start at 8 so the first fill() loads a block. nextByte
     * holds the byte read ahead of the current block, and Integer.MAX_VALUE means none has been
     * read yet.
     */
    private int pos, count, nextByte = Integer.MAX_VALUE;
    private KeySchedule cipher;
    private final int rounds, mode;

    public DecryptingInputStream(InputStream in, int[] key, byte[] iv, int rounds, boolean decrypt, int mode) throws IOException
      {
        super(in);
        // Rounds are clamped to 3..16, so 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        block = new byte[8];
        this.iv = new byte[8];
        prevCipher = new byte[8];
        out = new int[2];
        this.pos = 8;
        this.count = 8;
        this.mode = mode;
        // Only mode 2 uses the IV, and the copy needs at least 8 bytes in iv.
        if (mode == 2) {
          // Store IV
          System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        cipher = new KeySchedule(key, this.rounds, true, false);
      }

    public final int read() throws java.io.IOException
      {
        this.fill();
        if (this.pos >= this.count) {
          return -1;
        }
        else {
          byte res = this.block[this.pos];
          this.pos++;
          return (int)(res & 255);
        }
      }

    public final int read(byte[] b, int off, int len) throws java.io.IOException
      {
        int endOff = off + len;
        int i = off;
        while (i < endOff) {
          this.fill();
          if (this.pos >= this.count) {
            // Returns -1 only if nothing was copied, otherwise the count so far, i - off; with off
            // 2 and len 5, stopping at i 4 gives 2.
            return (i == off) ? -1 : (len - (endOff - i));
          }
          else {
            b[i] = this.block[this.pos];
            this.pos++;
            i++;
          }
        }
        return len;
      }

    public final long skip(long n) throws java.io.IOException
      {
        long i = 0;
        while (i < n) {
          int res = this.read();
          if (res == -1) {
            return i;
          }
          i++;
        }
        return i;
      }

    /**
     * Reports only what is left of the current decrypted block, and may read a new block first.
     */
    public final int available() throws java.io.IOException
      {
        this.fill();
        return this.count - this.pos;
      }

    public final boolean markSupported() { return false; }

    private void decryptBlock()
      {
        // Saves the ciphertext before it is overwritten in place, because it becomes the chaining
        // value for the next block.
        if (mode == 2) {
          System.arraycopy(block, 0, prevCipher, 0, block.length);
        }
        // Packs the bytes big-endian into two 32-bit halves; the same order is used to unpack
        // below.
        int left = (block[0] << 24 & 0xFF000000) + (block[1] << 16 & 0xFF0000) + (block[2] << 8 & 0xFF00) + (block[3] & 0xFF);
        int right = (block[4] << 24 & 0xFF000000) + (block[5] << 16 & 0xFF0000) + (block[6] << 8 & 0xFF00) + (block[7] & 0xFF);
        BlockCipher.processBlock(left, right, false, rounds, cipher.subkeys, cipher.keyTables, out);
        left = out[0];
        right = out[1];
        block[0] = (byte)(left >> 24);
        block[1] = (byte)(left >> 16);
        block[2] = (byte)(left >> 8);
        block[3] = (byte)left;
        block[4] = (byte)(right >> 24);
        block[5] = (byte)(right >> 16);
        block[6] = (byte)(right >> 8);
        block[7] = (byte)right;
        // Plaintext is the decrypted block XOR the previous ciphertext, or the IV for the first
        // block.
        if (mode == 2) {
          // CBC mode
          for (int j = 0; j < 8; j++) {
            block[j] = (byte)(block[j] ^ iv[j]);
          }
          // Copy current ciphertext to IV
          System.arraycopy(prevCipher, 0, iv, 0, prevCipher.length);
        }
      }

    private int fill() throws java.io.IOException
      {
        if (this.nextByte == Integer.MAX_VALUE) {
          this.nextByte = this.in.read();
        }
        if (this.pos == 8) {
          block[0] = (byte)nextByte;
          // A new block is due but the source is at its end, which includes a source that is empty
          // from the start.
          if (nextByte < 0) {
            throw new IllegalStateException("unexpected block size");
          }
          int off = 1;
          do {
            int read = in.read(block, off, 8 - off);
            // Loops because a single read may return fewer bytes than asked for.
            if (read <= 0) {
              break;
            }
            off += read;
          } while (off < 8);
          if (off < 8) {
            throw new IllegalStateException("unexpected block size");
          }
          else {
            this.decryptBlock();
          }
          // Reading one byte ahead tells whether the block just decrypted is the last one.
          nextByte = in.read();
          // If the last block ends in byte 3, count becomes 5 and reads stop after 5 bytes.
          this.pos = 0;
          // At end of stream the last byte of the block holds the padding length
          this.count = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
        }
        return this.count;
      }
  }
