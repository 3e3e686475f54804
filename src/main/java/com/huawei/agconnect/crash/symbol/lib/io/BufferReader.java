package com.huawei.agconnect.crash.symbol.lib.io;

import java.nio.ByteBuffer;

/**
 * Reads unsigned values from a buffer's position, in the buffer's byte order.
 */
public final class BufferReader {

    private BufferReader() {
    }

    public static int readUnsignedByte(ByteBuffer buffer) {
        return buffer.get() & 0xFF;
    }

    public static int readUnsignedShort(ByteBuffer buffer) {
        return buffer.getShort() & 0xFFFF;
    }

    public static long readUnsignedInt(ByteBuffer buffer) {
        // The mask drops sign extension: bytes FF FF FF FF read as 4294967295, not -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
