/*
 * Reads little-endian 32-bit integers and doubles, one-byte booleans and length-prefixed UTF-8
 * strings straight from the wrapped stream, each read blocking until its full byte count has
 * arrived.
 */
package com.selrivex.surveymath;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 模拟 .NET BinaryReader 的输入流（LittleEndian）
 */
public class BinaryReaderDotNet extends FilterInputStream {

    public BinaryReaderDotNet(InputStream in) {
        super(in);
    }

    /**
     * Loops because one read may return fewer bytes than asked; an early end of stream throws
     * EOFException instead of returning a short array.
     */
    private byte[] readFully(int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new EOFException();
            off += r;
        }
        return b;
    }

    // BinaryReader.ReadInt32()
    public int readInt32() throws IOException {
        return ByteBuffer.wrap(readFully(4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    // BinaryReader.ReadDouble()
    public double readDouble() throws IOException {
        return ByteBuffer.wrap(readFully(8)).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    // BinaryReader.ReadBoolean()
    public boolean readBoolean() throws IOException {
        return readFully(1)[0] != 0;
    }

    // BinaryReader.ReadString()：7 位编码的长度前缀 + UTF-8 字节
    public String readString() throws IOException {
        int len = 0;
        int shift = 0;
        int b;
        do {
            b = readFully(1)[0] & 0xff;
            // Each byte adds seven length bits, lowest first, while its top bit is set; e.g. bytes
            // 0x96 0x01 give 0x16 + (1 << 7) = 150.
            len |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return new String(readFully(len), StandardCharsets.UTF_8);
    }
}
