/*
 * Decodes the fixed ELF file header from a byte buffer positioned at the file's start. parse
 * checks the four-byte magic and sets the word size from the class byte. It also switches the
 * buffer to the file's byte order, so every later read uses that order, both here and by callers
 * sharing the buffer. Offsets are read as 8-byte values for 64-bit files and as 4-byte unsigned
 * values otherwise, and other classes in the package read the filled fields directly.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.io.BufferReader;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ElfHeader {
    /**
     * Holds one of the ElfClass constants, while elfClassByte keeps the raw identification byte as
     * it appears in the file.
     */
    int elfClass;
    public int elfClassByte;
    int type;
    MachineType machine;
    public int machineCode;
    long version;
    long entry;
    long phOffset;
    long shOffset;
    long flags;
    int headerSize;
    int phEntrySize;
    int phNum;
    int shEntrySize;
    int shNum;
    int shStrIndex;
    /**
     * The identification bytes: magic, class, data encoding and padding, sized by
     * ElfSymbolReader.IDENT_SIZE.
     */
    byte[] ident = new byte[ElfSymbolReader.IDENT_SIZE];
    /**
     * One of the Endian constants, derived from the data-encoding byte ident[5].
     */
    int endian;

    /**
     * Internal codes, not the file's byte values: a raw class byte of 1 maps to BIT32 and 2 maps
     * to BIT64.
     */
    public static final class ElfClass {
        public static final int NONE = 1;
        public static final int BIT32 = 2;
        public static final int BIT64 = 3;

        private ElfClass() {
        }
    }

    public static final class Endian {
        public static final int INVALID = 1;
        public static final int LITTLE = 2;
        public static final int BIG = 3;

        private Endian() {
        }
    }

    public final int getElfClassByte() {
        return this.elfClassByte;
    }

    public final int getMachineCode() {
        return this.machineCode;
    }

    public final boolean is64Bit() {
        return this.elfClass == ElfClass.BIT64;
    }

    /**
     * Reads from the buffer's current position and returns false on a bad magic or class byte. An
     * unknown data encoding does not cause a failure.
     */
    public final boolean parse(ByteBuffer fileBuffer) throws IOException {
        fileBuffer.get(this.ident);
        // ELF magic: 0x7f 'E' 'L' 'F'
        if (!Arrays.equals(Arrays.copyOf(this.ident, 4), new byte[]{127, 69, 76, 70})) {
            AGCLogger.info("This file is not elf file");
            return false;
        }
        this.elfClassByte = this.ident[4];
        switch (this.ident[4]) {
            case 1:
                this.elfClass = ElfClass.BIT32;
                break;
            case 2:
                this.elfClass = ElfClass.BIT64;
                break;
            default:
                this.elfClass = ElfClass.NONE;
                AGCLogger.info("Invalid elf file");
                return false;
        }
        switch (this.ident[5]) {
            case 1:
                this.endian = Endian.LITTLE;
                fileBuffer.order(ByteOrder.LITTLE_ENDIAN);
                break;
            case 2:
                this.endian = Endian.BIG;
                fileBuffer.order(ByteOrder.BIG_ENDIAN);
                break;
            // An unknown encoding keeps whatever byte order the buffer already had, and parsing
            // continues with it.
            default:
                this.endian = Endian.INVALID;
                break;
        }
        this.type = BufferReader.readUnsignedShort(fileBuffer);
        this.machineCode = BufferReader.readUnsignedShort(fileBuffer);
        this.machine = MachineType.fromCode(this.machineCode);
        this.version = BufferReader.readUnsignedInt(fileBuffer);
        AGCLogger.debug("Machine : " + this.machine);
        AGCLogger.debug("Version : " + this.version);
        // For ELF64 these three fields take 8 bytes each (24 in all), and for ELF32 they take 4
        // bytes each (12 in all), which shifts every later field.
        if (this.elfClass == ElfClass.BIT64) {
            this.entry = fileBuffer.getLong();
            this.phOffset = fileBuffer.getLong();
            this.shOffset = fileBuffer.getLong();
        } else {
            this.entry = BufferReader.readUnsignedInt(fileBuffer);
            this.phOffset = BufferReader.readUnsignedInt(fileBuffer);
            this.shOffset = BufferReader.readUnsignedInt(fileBuffer);
        }
        this.flags = BufferReader.readUnsignedInt(fileBuffer);
        this.headerSize = BufferReader.readUnsignedShort(fileBuffer);
        this.phEntrySize = BufferReader.readUnsignedShort(fileBuffer);
        this.phNum = BufferReader.readUnsignedShort(fileBuffer);
        this.shEntrySize = BufferReader.readUnsignedShort(fileBuffer);
        this.shNum = BufferReader.readUnsignedShort(fileBuffer);
        this.shStrIndex = BufferReader.readUnsignedShort(fileBuffer);
        // On success the position sits just past the header fields: 16+2+2+4+12+4+12 = 52 bytes
        // for ELF32 and 16+2+2+4+24+4+12 = 64 bytes for ELF64.
        return true;
    }
}
