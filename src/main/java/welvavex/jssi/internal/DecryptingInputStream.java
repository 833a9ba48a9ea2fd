/*
 * Wraps a byte stream and returns it decrypted in 8-byte blocks with a 64-bit block cipher of the
 * TEA family. Key material, round count and mode are fixed in the constructor, and mode 3 chains
 * each block with the previous ciphertext block. Every read path goes through fillBlock, which
 * keeps one byte of lookahead so it can tell when the current block is the last. The final block's
 * trailing padding count shortens how many of its bytes are delivered.
 */
package welvavex.jssi.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends FilterInputStream {
    /**
     * (sqrt(5) - 1) * 2^15 is about 40503.47, truncated to 40503, which wraps to -25033 when
     * narrowed to short.
     */
    private static final short DELTA = (short) (int) ((Math.sqrt(5.0D) - 1.0) * Math.pow(2.0, 15.0D));
    private int nextByte;
    private int blockLen;
    private byte[] iv;
    private byte[] nextIv;
    private byte[] block;
    private int rounds;
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    private int mode;
    private int blockPos;

    public DecryptingInputStream(InputStream stream, int[] key, int variant, byte[] initVector, int roundCount, int mode) throws IOException {
        super(stream);
        // Integer.MAX_VALUE marks that no lookahead byte has been read yet.
        this.nextByte = 2147483647;
        this.block = new byte[8];
        this.iv = new byte[8];
        this.nextIv = new byte[8];
        // Starting at 8 makes the first read load and decrypt a block.
        this.blockPos = 8;
        this.blockLen = 8;
        this.rounds = roundCount;
        // Round count is clamped to 5..16, so 3 becomes 5 and 20 becomes 16.
        if (this.rounds < 5) {
            this.rounds = 5;
        } else if (this.rounds > 16) {
            this.rounds = 16;
        }

        this.mode = mode;
        // initVector is read only in mode 3, where it must hold at least 8 bytes.
        if (mode == 3) {
            System.arraycopy(initVector, 0, this.iv, 0, 8);
        }

        // Only key[0] and key[1] are used, joined unsigned into one 64-bit value.
        long high = (long) key[0] & 4294967295L;
        long low = (long) key[1] & 4294967295L;
        long combined = high << 32 | low;
        // Variant 0 derives the subkeys from the combined key and DELTA; any other variant mixes
        // the low word with the variant by multiply and XOR.
        if (variant == 0) {
            this.key0 = (int) combined;
            long shifted = combined >> 3;
            this.key1 = (int) ((long) DELTA * shifted >> 32);
            this.key2 = (int) (combined >> 32);
            this.key3 = (int) (shifted + (long) DELTA);
        } else {
            this.key0 = (int) combined;
            this.key1 = this.key0 * variant;
            this.key2 = this.key0 ^ variant;
            this.key3 = (int) (combined >> 32);
        }
    }

    @Override
    public final int read() throws IOException {
        this.fillBlock();
        // Reaching blockLen after a refill means the stream is exhausted.
        if (this.blockPos >= this.blockLen) {
            return -1;
        } else {
            byte[] source = this.block;
            int position = this.blockPos;
            this.blockPos = position + 1;
            return source[position] & 255;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int end = offset + length;

        int position;
        // Each pass refills if needed, then copies one decrypted byte; at the end it returns the
        // count so far, or -1 if nothing was copied.
        for (position = offset; position < end; buffer[position++] = this.block[this.blockPos++]) {
            this.fillBlock();
            if (this.blockPos >= this.blockLen) {
                return offset == position ? -1 : position - offset;
            }
        }

        return length;
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped;
        // Skips by reading single bytes, stopping early at end of stream.
        for (skipped = 0L; skipped < count && this.read() != -1; ++skipped) {
            ;
        }

        return skipped;
    }

    @Override
    public final int available() throws IOException {
        // Counts only bytes left in the current decrypted block, and may read the next block to do
        // so.
        this.fillBlock();
        return this.blockLen - this.blockPos;
    }

    // Decrypts the current 8-byte block in place; in mode 3 each block is XORed with the previous ciphertext block.
    private void decryptBlock() {
        if (this.mode == 3) {
            // The ciphertext is saved before in-place decryption overwrites it, because it becomes
            // the chain value for the next block.
            System.arraycopy(this.block, 0, this.nextIv, 0, this.block.length);
        }

        // Packs bytes big-endian; the masks drop sign extension from negative bytes.
        int left = (this.block[0] << 24 & -16777216) + (this.block[1] << 16 & 16711680) + (this.block[2] << 8 & '\uff00') + (this.block[3] & 255);
        int right = (this.block[4] << 24 & -16777216) + (this.block[5] << 16 & 16711680) + (this.block[6] << 8 & '\uff00') + (this.block[7] & 255);

        // Each round's sum uses DELTA times a multiplier counting down from rounds to 1.
        for (int round = 0; round < this.rounds; ++round) {
            right -= (this.rounds - round) * DELTA + left ^ (left << 4) + this.key2 ^ (left >>> 5) + this.key3;
            left -= (right << 4) + this.key0 ^ DELTA * (this.rounds - round) + right ^ (right >>> 5) + this.key1;
        }

        this.block[0] = (byte) (left >> 24);
        this.block[1] = (byte) (left >> 16);
        this.block[2] = (byte) (left >> 8);
        this.block[3] = (byte) left;
        this.block[4] = (byte) (right >> 24);
        this.block[5] = (byte) (right >> 16);
        this.block[6] = (byte) (right >> 8);
        this.block[7] = (byte) right;
        if (this.mode == 3) {
            for (int index = 0; index < 8; ++index) {
                byte[] target = this.block;
                target[index] ^= this.iv[index];
            }

            // The saved ciphertext now chains into the next block.
            System.arraycopy(this.nextIv, 0, this.iv, 0, this.nextIv.length);
        }

    }

    private int fillBlock() throws IOException {
        if (this.nextByte == 2147483647) {
            this.nextByte = this.in.read();
        }

        // A partly consumed block is served as is.
        if (this.blockPos != 8) {
            return this.blockLen;
        } else {
            this.block[0] = (byte) this.nextByte;
            // A block boundary with no following byte raises IllegalStateException.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            } else {
                int filled;
                int count;
                // Fills the remaining seven bytes, tolerating short reads, until 8 are in or the
                // source stops.
                for (filled = 1; filled < 8 && (count = this.in.read(this.block, filled, 8 - filled)) > 0; filled += count) {
                    ;
                }

                if (filled < 8) {
                    throw new IllegalStateException("unexpected block size");
                } else {
                    this.decryptBlock();
                    this.nextByte = this.in.read();
                    // Example: if the final block's last byte is 3, blockLen becomes 5 and only
                    // five bytes are returned.
                    this.blockPos = 0;
                    // The last byte of the final block holds the padding length.
                    this.blockLen = this.nextByte < 0 ? 8 - (this.block[7] & 255) : 8;
                    return this.blockLen;
                }
            }
        }
    }

    @Override
    public final boolean markSupported() {
        // Cipher and chaining state cannot be rewound, so mark/reset is not offered.
        return false;
    }
}
