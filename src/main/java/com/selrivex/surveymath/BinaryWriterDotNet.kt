package com.selrivex.surveymath

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 模拟 .NET BinaryWriter 的输出流（LittleEndian）
 * @param out 作为输出流的 Stream 对象
 */
class BinaryWriterDotNet(out: OutputStream) : FilterOutputStream(out) {

    // 写入 Int 类型数据，模拟 BinaryWriter.WriteInt32() .NET 采用 LittleEndian
    @Throws(IOException::class)
    fun writeInt32(i: Int) {
        // This is little-endian, so 1 is written as 01 00 00 00.
        val bytes = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array()
        this.writeBytes(bytes)
    }

    // 写入字符串 模拟 BinaryWriter.WriteString()
    @Throws(IOException::class)
    fun writeString(s: String) {
        // Only the UTF-8 bytes are written, with no length prefix. A reader must learn the length
        // some other way.
        val bytes = s.toByteArray()  // 等同 getBytes(Charsets.UTF_8)
        this.writeBytes(bytes)
    }

    // 写入字节数组
    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray) {
        this.write(bytes)
    }
}
