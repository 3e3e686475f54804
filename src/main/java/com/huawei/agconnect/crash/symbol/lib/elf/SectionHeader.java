/*
 * Holds one ELF section header, which parse reads from the buffer's current position, advancing
 * past the entry. Every field is a long, so 32-bit values stay unsigned.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.io.BufferReader;

import java.nio.ByteBuffer;

/**
 * One entry of the section header table.
 */
public final class SectionHeader {
    long nameOffset;
    long type;
    long flags;
    long addr;
    long offset;
    long size;
    long link;
    long info;
    long addrAlign;
    long entrySize;

    /**
     * Reads one section header from the buffer's position.
     */
    public void parse(ByteBuffer buffer, boolean is64Bit) {
        // All reads use the buffer's byte order, so the caller must set that order to the file's
        // before parsing.
        nameOffset = BufferReader.readUnsignedInt(buffer);
        type = BufferReader.readUnsignedInt(buffer);
        // In the 64-bit layout, flags, address, offset, size, alignment and entry size take 8
        // bytes each, making an entry 64 bytes; in the 32-bit layout all ten fields take 4 bytes,
        // making 40.
        if (is64Bit) {
            flags = buffer.getLong();
            addr = buffer.getLong();
            offset = buffer.getLong();
            size = buffer.getLong();
            link = BufferReader.readUnsignedInt(buffer);
            info = BufferReader.readUnsignedInt(buffer);
            addrAlign = buffer.getLong();
            entrySize = buffer.getLong();
        } else {
            flags = BufferReader.readUnsignedInt(buffer);
            addr = BufferReader.readUnsignedInt(buffer);
            offset = BufferReader.readUnsignedInt(buffer);
            size = BufferReader.readUnsignedInt(buffer);
            link = BufferReader.readUnsignedInt(buffer);
            info = BufferReader.readUnsignedInt(buffer);
            addrAlign = BufferReader.readUnsignedInt(buffer);
            entrySize = BufferReader.readUnsignedInt(buffer);
        }
    }
}
