package com.selrivex.surveymath

import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * 模拟 BinaryWriter 的输出流，基于 DataOutputStream
 * @param out 作为输出流的 Stream 对象
 */
class BinaryWriter(out: OutputStream) : DataOutputStream(out) {

    // 写入 Int 类型数据，等同 writeInt()
    @Throws(IOException::class)
    fun writeInt32(i: Int) {
        // DataOutputStream writes big-endian, unlike BinaryWriterDotNet.
        writeInt(i)
    }

    // 写入字符串，等同 writeUTF()，在字符串前写入其长度
    @Throws(IOException::class)
    fun writeString(s: String) {
        // This writes a 2-byte length and modified UTF-8. Strings over 65535 encoded bytes throw.
        writeUTF(s)
    }

    // 写入字节数组
    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray) {
        write(bytes)
    }
}
