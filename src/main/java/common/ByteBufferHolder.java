/*
 * Constructing an instance has one effect: a heap ByteBuffer allocation.
 */
package common;

import java.nio.ByteBuffer;

public final class ByteBufferHolder {
    public ByteBufferHolder() {
        // 分配 2MB 缓存，结果未保存
        ByteBuffer.allocate(2048 * 1024);
    }
}
