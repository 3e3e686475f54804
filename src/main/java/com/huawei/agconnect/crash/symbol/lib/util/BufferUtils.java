package com.huawei.agconnect.crash.symbol.lib.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class BufferUtils {

    private BufferUtils() {
    }

    /**
     * The bytes from the buffer's position up to a NUL (or the limit); the NUL is passed over.
     */
    public static String readCString(ByteBuffer buffer) {
        int start = buffer.position();
        int end = start;
        // Uses absolute gets, leaving the position at start for the bulk read.
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - start];
        buffer.get(bytes);
        // At the limit with no NUL, there is nothing to skip.
        if (buffer.hasRemaining()) {
            buffer.get();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The range [offset, offset + size) of the source as a buffer of its own, in the source's byte
     * order (slice() alone would reset it to big-endian).
     */
    public static ByteBuffer slice(ByteBuffer source, int offset, int size) {
        ByteBuffer copy = source.duplicate();
        ((Buffer) copy).limit(offset + size);
        ((Buffer) copy).position(offset);
        return copy.slice().order(source.order());
    }
}
