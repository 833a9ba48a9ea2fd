/*
 * Turns an encrypted stream into plaintext eight bytes at a time. fillBlock gathers one ciphertext
 * block, decryptBlock reverses the rounds in place with four keys derived in the constructor, and
 * the read methods hand out block bytes until blockPos reaches blockLength. One byte is read ahead
 * into peekedByte after each block, so end of input is known while the last block is decoded.
 */
package welvavex.licensing.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts an 8-byte block cipher stream; mode 3 chains blocks with an initial vector.
 */
public final class XteaInputStream extends FilterInputStream {
    private static final short c_Delta = (short)(int)((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));
    private byte[] block = new byte[8];
    /**
     * Starting at 8 marks the block as used up, so the first read triggers a fill.
     */
    private int blockPos = 8;
    private int blockLength = 8;
    private byte[] iv = new byte[8];
    private byte[] nextIv = new byte[8];
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    /**
     * Integer.MAX_VALUE means nothing has been read ahead yet; -1 means the underlying stream has
     * ended.
     */
    private int peekedByte = Integer.MAX_VALUE;
    private int mode;
    private int XteaCipher;

    public XteaInputStream(InputStream input, int[] key, int cipherType, byte[] initialVector, int cipherSteps, int method) throws IOException {
        super(input);
        long longKey;
        // Clamps the round count: 2 becomes 5 and 32 becomes 16.
        this.XteaCipher = Math.min(Math.max(cipherSteps, 5), 16);
        this.mode = method;
        if (method == 3) {
            // Only mode 3 needs initialVector, and it must then hold at least 8 bytes.
            System.arraycopy(initialVector, 0, this.iv, 0, 8);
        }
        // The masks stop sign extension, so key[0] fills the high 32 bits and key[1] the low 32;
        // entries past index 1 are not read.
        longKey = ((long)key[0] & 0xFFFFFFFFL) << 32 | (long)key[1] & 0xFFFFFFFFL;
        if (cipherType == 0) {
            long shiftedKey = longKey >> 3;
            this.key0 = (int)longKey;
            this.key1 = (int)(c_Delta * shiftedKey >> 32);
            this.key2 = (int)(longKey >> 32);
            this.key3 = (int)(shiftedKey + c_Delta);
        } else {
            this.key0 = (int)longKey;
            // For nonzero cipherType the keys are the low word, its product and its XOR with
            // cipherType, and the high word.
            this.key1 = this.key0 * cipherType;
            this.key2 = this.key0 ^ cipherType;
            this.key3 = (int)(longKey >> 32);
        }
    }

    @Override
    public final int read() throws IOException {
        this.fillBlock();
        if (this.blockPos >= this.blockLength) {
            return -1;
        }
        return this.block[this.blockPos++] & 255;
    }

    @Override
    public final int read(byte[] array, int offset, int length) throws IOException {
        int endOffset = offset + length;
        for (int i = offset; i < endOffset; ++i) {
            this.fillBlock();
            if (this.blockPos < this.blockLength) {
                array[i] = this.block[this.blockPos++];
                continue;
            }
            if (i == offset) {
                return -1;
            }
            // Returns how many bytes were copied: length 10 with only 6 left gives 10 - 4 = 6.
            return length - (endOffset - i);
        }
        return length;
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped = 0L;
        // Skipping reads and decrypts each byte, so it costs as much as reading.
        while (skipped < count && this.read() != -1) {
            ++skipped;
        }
        return skipped;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int available() throws IOException {
        // May block while reading a new block; reports only what is left in the current block, not
        // in the whole stream.
        this.fillBlock();
        return this.blockLength - this.blockPos;
    }

    private void decryptBlock() {
        if (this.mode == 3) {
            // Keeps this block's ciphertext, which becomes iv for the next block once the current
            // iv has been applied.
            System.arraycopy(this.block, 0, this.nextIv, 0, this.block.length);
        }
        int v0 = (this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0x00FF0000) + (this.block[2] << 8 & 0x0000FF00) + (this.block[3] & 0x000000FF);
        int v1 = (this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0x00FF0000) + (this.block[6] << 8 & 0x0000FF00) + (this.block[7] & 0x000000FF);
        int i = 0;
        while (i < this.XteaCipher) {
            // The multiplier runs from XteaCipher down to 1 as i rises.
            v1 -= ((this.XteaCipher - i) * c_Delta + v0) ^ ((v0 << 4) + this.key2) ^ ((v0 >>> 5) + this.key3);
            v0 -= ((v1 << 4) + this.key0) ^ (c_Delta * (this.XteaCipher - i) + v1) ^ ((v1 >>> 5) + this.key1);
            ++i;
        }
        this.block[0] = (byte)(v0 >> 24);
        this.block[1] = (byte)(v0 >> 16);
        this.block[2] = (byte)(v0 >> 8);
        this.block[3] = (byte)v0;
        this.block[4] = (byte)(v1 >> 24);
        this.block[5] = (byte)(v1 >> 16);
        this.block[6] = (byte)(v1 >> 8);
        this.block[7] = (byte)v1;
        if (this.mode == 3) {
            for (i = 0; i < 8; ++i) {
                this.block[i] ^= this.iv[i];
            }
            System.arraycopy(this.nextIv, 0, this.iv, 0, this.nextIv.length);
        }
    }

    private int fillBlock() throws IOException {
        if (this.peekedByte == Integer.MAX_VALUE) {
            this.peekedByte = this.in.read();
        }
        // Refills only when all 8 bytes were used; a shorter last block leaves blockPos below 8,
        // so later reads keep returning -1.
        if (this.blockPos == 8) {
            this.block[0] = (byte)this.peekedByte;
            if (this.peekedByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int offset = 1;
            int count;
            // The underlying read may return fewer bytes than asked, so this loops until the block
            // holds 8 or input ends.
            while ((count = this.in.read(this.block, offset, 8 - offset)) > 0 && (offset += count) < 8) {
            }
            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            this.decryptBlock();
            // With the look-ahead byte at -1 this block is the last: a final decrypted byte of 3
            // leaves blockLength 5, so only block[0] to block[4] are returned.
            this.peekedByte = this.in.read();
            this.blockPos = 0;
            // The last block's final byte holds the padding length
            this.blockLength = this.peekedByte < 0 ? 8 - (this.block[7] & 255) : 8;
            return this.blockLength;
        }
        return this.blockLength;
    }
}
