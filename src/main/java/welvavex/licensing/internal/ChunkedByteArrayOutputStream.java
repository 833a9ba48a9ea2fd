/*
 * Collects written bytes in a list of chunks that are kept, not copied, when more space is needed,
 * and joins them only in toByteArray. The constructor makes a 1024-byte first chunk, and each
 * write fills the current chunk and calls allocateBuffer when it is full. count is the total
 * written and baseCount the size of all chunks before the current one, so count minus baseCount is
 * the next free slot in buffer. The writes, toByteArray and the constructor synchronize on the
 * instance.
 */
package welvavex.licensing.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class ChunkedByteArrayOutputStream extends OutputStream {
    private static final byte[] EMPTY;
    private final List<byte[]> buffers = new ArrayList();
    private byte[] buffer;
    private int baseCount;
    private int bufferIndex;
    private int count;

    /**
     * Moves on to a chunk already in the list if one follows the current one, else adds a chunk at
     * least twice the current size: with a 1024-byte chunk, baseCount 0 and 3000 needed, the new
     * chunk holds max(2048, 3000) = 3000 bytes.
     */
    private void allocateBuffer(int minimumNeededLength) {
        int bufferLength;
        if (this.bufferIndex < this.buffers.size() - 1) {
            this.baseCount += this.buffer.length;
            ++this.bufferIndex;
            this.buffer = this.buffers.get(this.bufferIndex);
            return;
        }
        // The first call, from the constructor, sizes the chunk exactly to the request.
        if (this.buffer == null) {
            bufferLength = minimumNeededLength;
            this.baseCount = 0;
        } else {
            bufferLength = Math.max(this.buffer.length << 1, minimumNeededLength - this.baseCount);
            this.baseCount += this.buffer.length;
        }
        ++this.bufferIndex;
        this.buffer = new byte[bufferLength];
        this.buffers.add(this.buffer);
    }

    @Override
    public void write(byte[] source, int offset, int length) {
        // The sum check catches int overflow of offset plus length.
        if (offset < 0 || offset > source.length || length < 0 || offset + length > source.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return;
        }
        synchronized (this) {
            int bytesRemaining;
            int outputCount = this.count + length;
            int writeOffset = this.count - this.baseCount;
            while (length > 0) {
                bytesRemaining = Math.min(length, this.buffer.length - writeOffset);
                // Source offset where the copy resumes in the next chunk.
                int elementsCopied = offset + bytesRemaining;
                System.arraycopy(source, offset, this.buffer, writeOffset, bytesRemaining);
                length -= bytesRemaining;
                if (length <= 0) continue;
                this.allocateBuffer(outputCount);
                writeOffset = 0;
                offset = elementsCopied;
            }
            // count is set once, after every byte has been copied.
            this.count = outputCount;
            return;
        }
    }

    @Override
    public synchronized void write(int datum) {
        int writeOffset = this.count - this.baseCount;
        if (writeOffset == this.buffer.length) {
            this.allocateBuffer(this.count + 1);
            writeOffset = 0;
        }
        this.buffer[writeOffset] = (byte) datum;
        ++this.count;
    }

    public synchronized byte[] toByteArray() {
        if (this.count == 0) {
            // Every empty stream returns the same shared zero-length array.
            return EMPTY;
        }
        byte[] result = new byte[this.count];
        int index = 0;
        int bytesRemaining = this.count;
        for (byte[] buffer : this.buffers) {
            int bytesToCopy = Math.min(buffer.length, bytesRemaining);
            System.arraycopy(buffer, 0, result, index, bytesToCopy);
            index += bytesToCopy;
            if ((bytesRemaining -= bytesToCopy) != 0) continue;
            break;
        }
        return result;
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    @Deprecated
    public String toString() {
        return new String(this.toByteArray(), Charset.defaultCharset());
    }

    public ChunkedByteArrayOutputStream() {
        synchronized (this) {
            this.allocateBuffer(1024);
        }
    }

    static {
        EMPTY = new byte[0];
    }
}
