/*
 * Reads an ELF image held in one ByteBuffer and records its machine code, class byte and build ID
 * into a SymbolFileInfo sink. The constructor runs parseHeader, which parses the file header,
 * walks the section header table, names each section through the section-name string table, and
 * stops unless a .debug_info section exists. On success it then collects the named symbols from
 * .symtab and .dynsym and stores the build ID. Every read moves the position of the shared
 * fileBuffer, while section contents are taken as slices through sectionBuffer. getSectionBuffer
 * then lets callers fetch a named section's bytes.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.io.BufferReader;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.model.SymbolFileInfo;
import com.huawei.agconnect.crash.symbol.lib.util.BufferUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ElfSymbolReader {
    /**
     * Length of the ELF identification block, which sizes ElfHeader.ident.
     */
    public static int IDENT_SIZE = 16;
    private SymbolFileInfo symbolSink;
    private ElfHeader header;
    private List<SectionHeader> sections;
    /**
     * Keyed by resolved section name. If two sections share a name, the later one in the table
     * replaces the earlier.
     */
    private Map<String, SectionHeader> sectionsByName;
    private List<Symbol> symbols;
    private ByteBuffer fileBuffer;
    private ByteBuffer sectionNames;
    private ByteBuffer symbolStrings;
    private ByteBuffer dynStrings;

    /**
     * Construction does not fail when parsing returns false; the object is still built with
     * whatever sections and symbols were loaded before parsing stopped.
     */
    public ElfSymbolReader(ByteBuffer fileBuffer, SymbolFileInfo symbolSink) throws IOException {
        this.fileBuffer = fileBuffer;
        this.symbolSink = symbolSink;
        this.header = new ElfHeader();
        this.sections = new ArrayList<>();
        this.sectionsByName = new HashMap<>();
        this.symbols = new ArrayList<>();
        // The sink gets the machine code and class only when parseHeader succeeds, so a non-ELF
        // file or one without .debug_info leaves them unset.
        if (!parseHeader()) {
            return;
        }
        this.symbolSink.setMachineCode(this.header.getMachineCode());
        this.symbolSink.setElfClass(this.header.getElfClassByte());
    }

    private boolean parseHeader() throws IOException {
        if (!this.header.parse(this.fileBuffer)) {
            return false;
        }
        boolean is64Bit = this.header.is64Bit();
        // Each entry is located by offset rather than read in sequence; for example, with shOffset
        // 0x1000 in an ELF64 file, entry 3 starts at 0x1000 + 64*3 = 0x10C0.
        for (int i = 0; i < this.header.shNum; i++) {
            // section header entry size: 64 bytes for ELF64, 40 bytes for ELF32
            int headerSize = is64Bit ? 64 : 40;
            ((Buffer) this.fileBuffer).position((int) (this.header.shOffset + headerSize * i));
            SectionHeader section = new SectionHeader();
            ByteBuffer buffer = this.fileBuffer;
            section.nameOffset = BufferReader.readUnsignedInt(buffer);
            section.type = BufferReader.readUnsignedInt(buffer);
            if (is64Bit) {
                section.flags = buffer.getLong();
                section.addr = buffer.getLong();
                section.offset = buffer.getLong();
                section.size = buffer.getLong();
                section.link = BufferReader.readUnsignedInt(buffer);
                section.info = BufferReader.readUnsignedInt(buffer);
                section.addrAlign = buffer.getLong();
                section.entrySize = buffer.getLong();
            } else {
                section.flags = BufferReader.readUnsignedInt(buffer);
                section.addr = BufferReader.readUnsignedInt(buffer);
                section.offset = BufferReader.readUnsignedInt(buffer);
                section.size = BufferReader.readUnsignedInt(buffer);
                section.link = BufferReader.readUnsignedInt(buffer);
                section.info = BufferReader.readUnsignedInt(buffer);
                section.addrAlign = BufferReader.readUnsignedInt(buffer);
                section.entrySize = BufferReader.readUnsignedInt(buffer);
            }
            // The section-name table may sit at any index, so it is captured during this pass and
            // names are resolved only in the second loop below.
            if (i == this.header.shStrIndex) {
                this.sectionNames = sectionBuffer(section);
            }
            this.sections.add(section);
        }
        for (int i = 0; i < this.header.shNum; i++) {
            SectionHeader section = this.sections.get(i);
            String name = readStringAt((int) section.nameOffset);
            // Sections with an empty name, such as the null section at index 0 of a standard
            // table, are left out of the name map.
            if (!name.isEmpty()) {
                this.sectionsByName.put(name, section);
                AGCLogger.debug("Section n:" + name + " off:" + Integer.toHexString((int) section.offset)
                        + " addr:" + Integer.toHexString((int) section.addr) + Integer.toHexString((int) section.size));
            }
        }
        // This check comes before symbol loading, so a file without debug info gets neither
        // symbols nor a build ID in the sink.
        if (findSection(".debug_info") == null) {
            AGCLogger.warn("No debug_info in this file");
            return false;
        }
        // A missing string table becomes an empty buffer instead of null.
        this.symbolStrings = optSectionBuffer(".strtab");
        this.dynStrings = optSectionBuffer(".dynstr");
        loadSymbols(this.symbolStrings, ".symtab", is64Bit);
        loadSymbols(this.dynStrings, ".dynsym", is64Bit);
        String buildId = getBuildId();
        this.symbolSink.setUuid(buildId);
        return true;
    }

    /**
     * Hex-encodes the last 16 bytes of the build-id note section as a 32-character lowercase
     * string.
     */
    private String getBuildId() {
        ByteBuffer buffer = optSectionBuffer(".note.gnu.build-id");
        String ret = "";
        // A missing section gives a zero-length buffer, which also ends here with an empty string.
        if (buffer.limit() < 16) {
            return ret;
        }
        // the build id is taken from the last 16 bytes of the note
        ((Buffer) buffer).position(buffer.limit() - 16);
        byte[] arr = new byte[16];
        buffer.get(arr);
        // Each byte becomes two hex digits: 0x0a gives "a", padded to "0a", and -1 masked with 255
        // gives "ff".
        for (byte b : arr) {
            String tmp = Integer.toHexString(b & 255);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            ret = ret + tmp;
        }
        AGCLogger.debug(" getUUid active:" + ret);
        return ret;
    }

    private SectionHeader findSection(String name) {
        if (!this.sectionsByName.containsKey(name)) {
            return null;
        }
        return this.sectionsByName.get(name);
    }

    private SectionHeader getSection(int index) {
        return this.sections.get(index);
    }

    /**
     * Appends to symbols every entry of the named symbol table whose name, looked up in stringbuf,
     * is non-empty. A missing table adds nothing.
     */
    private void loadSymbols(ByteBuffer stringbuf, String name, boolean is64Bit) {
        SectionHeader symtab = findSection(name);
        if (symtab == null) {
            return;
        }
        ByteBuffer buffer = sectionBuffer(symtab);
        AGCLogger.debug(" off:" + Integer.toHexString((int) symtab.offset) + " addr:" + Integer.toHexString((int) symtab.addr)
                + Integer.toHexString((int) symtab.size));
        // symbol entry size: 24 bytes for ELF64, 16 bytes for ELF32
        int entrySize = is64Bit ? 24 : 16;
        // Any trailing bytes shorter than one entry are ignored.
        while (buffer.remaining() >= entrySize) {
            Symbol symbol = new Symbol();
            symbol.nameOffset = buffer.getInt();
            // ELF64 stores info, other and section index before value and size, while ELF32 stores
            // value and size first, so the two branches read in different orders.
            if (is64Bit) {
                symbol.info = BufferReader.readUnsignedByte(buffer);
                symbol.other = BufferReader.readUnsignedByte(buffer);
                symbol.sectionIndex = BufferReader.readUnsignedShort(buffer);
                symbol.value = buffer.getLong();
                symbol.size = buffer.getLong();
            } else {
                symbol.value = BufferReader.readUnsignedInt(buffer);
                symbol.size = BufferReader.readUnsignedInt(buffer);
                symbol.info = BufferReader.readUnsignedByte(buffer);
                symbol.other = BufferReader.readUnsignedByte(buffer);
                symbol.sectionIndex = BufferReader.readUnsignedShort(buffer);
            }
            // The name offset must lie within stringbuf's limit, since setting a buffer position
            // past its limit throws.
            String symName = readString(stringbuf, symbol.nameOffset);
            if (!symName.isEmpty()) {
                this.symbols.add(symbol);
                AGCLogger.debug("ElfSymbol[value = " + Integer.toHexString((int) symbol.value) + ", size = "
                        + Integer.toHexString((int) symbol.size) + ", name = " + symName + "]");
            }
        }
    }

    /**
     * A linear scan that returns the first symbol whose name, resolved against .strtab, equals
     * name, or null if none does.
     */
    private Symbol findSymbol(String name) {
        for (Symbol symbol : this.symbols) {
            if (readString(this.symbolStrings, symbol.nameOffset).equals(name)) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * Depends on sectionNames having been set during the first loop of parseHeader, and moves that
     * buffer's position.
     */
    private String readStringAt(int offset) {
        ((Buffer) this.sectionNames).position(offset);
        return BufferUtils.readCString(this.sectionNames);
    }

    /**
     * Moves the given buffer's position to offset and returns what BufferUtils.readCString reads
     * from there.
     */
    private static String readString(ByteBuffer buffer, int offset) {
        ((Buffer) buffer).position(offset);
        return BufferUtils.readCString(buffer);
    }

    /**
     * Uses the same offset arithmetic as the loop in parseHeader but leaves field decoding to
     * SectionHeader.parse. It also moves fileBuffer's position.
     */
    private SectionHeader readSectionHeader(int index, boolean is64Bit) {
        int headerSize = is64Bit ? 64 : 40;
        ((Buffer) this.fileBuffer).position((int) (this.header.shOffset + headerSize * index));
        SectionHeader sectionHeader = new SectionHeader();
        sectionHeader.parse(this.fileBuffer, is64Bit);
        return sectionHeader;
    }

    /**
     * Narrows the section's 64-bit offset and size to int before slicing the file buffer.
     */
    private ByteBuffer sectionBuffer(SectionHeader section) {
        return BufferUtils.slice(this.fileBuffer, (int) section.offset, (int) section.size);
    }

    private ElfHeader getHeader() {
        return this.header;
    }

    private Set<String> getSectionNames() {
        return this.sectionsByName.keySet();
    }

    private List<Symbol> getSymbols() {
        return this.symbols;
    }

    private ByteBuffer getFileBuffer() {
        return this.fileBuffer;
    }

    /**
     * Unlike optSectionBuffer, an absent section makes this throw InvalidParameterException, which
     * names the missing section.
     */
    public final ByteBuffer getSectionBuffer(String sectionName) throws InvalidParameterException {
        SectionHeader section = findSection(sectionName);
        if (section == null) {
            throw new InvalidParameterException(sectionName + " section not found.");
        }
        return sectionBuffer(section);
    }

    /** The section's bytes, or none where the file lacks the section. */
    private ByteBuffer optSectionBuffer(String sectionName) {
        SectionHeader section = findSection(sectionName);
        // The zero-capacity buffer has a limit of 0, so callers such as getBuildId treat it as
        // holding no data.
        return section == null ? ByteBuffer.allocate(0) : sectionBuffer(section);
    }

    public final SymbolFileInfo getSink() {
        return this.symbolSink;
    }
}
