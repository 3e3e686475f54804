/*
 * Tests ElfSymbolReader, which parses an ELF image from a ByteBuffer and fills the SymbolFileInfo
 * given to its constructor with the machine code, class and uuid. One test compiles a real shared
 * library with gcc and checks the result against readelf. The others build minimal 32-bit files
 * byte by byte through elf32 and sections, so the byte order, machine and presence of .debug_info
 * are set by the test. A file without .debug_info, or bytes that are not ELF, leave the info at
 * its defaults of 0 and null.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.model.SymbolFileInfo;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ElfSymbolReaderTest {

    /**
     * Merges stderr into stdout so that a failing tool's output becomes the assertion message. It
     * needs gcc and readelf on the PATH.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // All output is read to end of stream before waitFor, so the child can't stall on a full
        // pipe.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    @Test
    public void readsALibraryBuiltWithDebugInfo() throws Exception {
        Path dir = Files.createTempDirectory("elf");
        Path source = Files.writeString(dir.resolve("lib.c"), "int answer(void) { return 42; }\n");
        Path lib = dir.resolve("lib.so");
        // -g emits .debug_info, and --build-id=sha1 writes a 20-byte build-id note, which readelf
        // -n prints in hex.
        run("gcc", "-g", "-shared", "-fPIC", "-Wl,--build-id=sha1", "-o", lib.toString(), source.toString());
        byte[] bytes = Files.readAllBytes(lib);
        Matcher id = Pattern.compile("Build ID: ([0-9a-f]+)").matcher(run("readelf", "-n", lib.toString()));
        assertTrue(id.find());

        SymbolFileInfo info = new SymbolFileInfo();
        new ElfSymbolReader(ByteBuffer.wrap(bytes), info);
        // EI_DATA at byte 5 is 1 for little-endian. e_machine is the 16-bit field at offset 18,
        // masked to read it unsigned.
        ByteBuffer header = ByteBuffer.wrap(bytes).order(bytes[5] == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        assertEquals(header.getShort(18) & 0xFFFF, info.getMachineCode());
        // Class 2 is ELFCLASS64, so this expects gcc to target 64 bits.
        assertEquals(2, info.getElfClass());
        String buildId = id.group(1);
        // The uuid is the last 32 hex digits of the 40-digit build id, i.e. substring(8), the last
        // 16 of its 20 bytes.
        assertEquals(buildId.substring(buildId.length() - 32), info.getUuid());
    }

    /** A 32-bit ELF file with the named sections, each holding the given bytes. */
    private static byte[] elf32(ByteOrder order, int machine, Map<String, byte[]> sections) {
        // .shstrtab becomes section 1, after the null section 0, matching e_shstrndx 1 below.
        List<String> names = new ArrayList<>(sections.keySet());
        names.add(0, ".shstrtab");
        ByteArrayOutputStream strings = new ByteArrayOutputStream();
        // The leading zero byte makes offset 0 the empty name. Then ".shstrtab" sits at 1 and the
        // next name at 11.
        strings.write(0);
        int[] nameOffsets = new int[names.size()];
        for (int i = 0; i < names.size(); i++) {
            nameOffsets[i] = strings.size();
            strings.writeBytes((names.get(i) + "\0").getBytes(StandardCharsets.US_ASCII));
        }
        List<byte[]> contents = new ArrayList<>(sections.values());
        contents.add(0, strings.toByteArray());
        int dataSize = contents.stream().mapToInt(c -> c.length).sum();
        // Layout: a 52-byte ELF32 header, the section contents back to back, then 40-byte section
        // headers, one more than the names for the null entry.
        ByteBuffer out = ByteBuffer.allocate(52 + dataSize + 40 * (names.size() + 1)).order(order);
        // e_ident: magic, class 1 (32-bit), data 1 or 2 for the byte order, version 1, and zeros
        // up to byte 16.
        out.put(new byte[]{127, 'E', 'L', 'F', 1, (byte) (order == ByteOrder.LITTLE_ENDIAN ? 1 : 2), 1});
        out.position(16);
        // Fields in order: e_type 3, e_machine, e_version 1, no entry or program headers, e_shoff
        // just past the contents, e_ehsize 52, e_shentsize 40, e_shnum, e_shstrndx 1.
        out.putShort((short) 3).putShort((short) machine).putInt(1).putInt(0).putInt(0)
                .putInt(52 + dataSize).putInt(0).putShort((short) 52).putShort((short) 0).putShort((short) 0)
                .putShort((short) 40).putShort((short) (names.size() + 1)).putShort((short) 1);
        for (byte[] content : contents) {
            out.put(content);
        }
        // Skips the all-zero null section header.
        out.position(out.position() + 40);
        int offset = 52;
        for (int i = 0; i < names.size(); i++) {
            // Each header: name offset, type 3 (string table) for .shstrtab and 1 otherwise, no
            // flags or address, offset, size, no link or info, align 1, entsize 0.
            out.putInt(nameOffsets[i]).putInt(i == 0 ? 3 : 1).putInt(0).putInt(0)
                    .putInt(offset).putInt(contents.get(i).length).putInt(0).putInt(0).putInt(1).putInt(0);
            // Offsets grow from 52 in the same order the contents were written.
            offset += contents.get(i).length;
        }
        return out.array();
    }

    private static Map<String, byte[]> sections(boolean debugInfo) {
        // A note always in big-endian: namesz 4, descsz 20, type 3, "GNU\0", then 20 descriptor
        // bytes, 12+4+20 = 36.
        ByteBuffer note = ByteBuffer.allocate(36).order(ByteOrder.BIG_ENDIAN);
        note.putInt(4).putInt(20).putInt(3).put("GNU\0".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < 20; i++) {
            // The descriptor bytes run 0xA0 to 0xB3. Their last 16 are a4 to b3, the uuid expected
            // below.
            note.put((byte) (0xA0 + i));
        }
        Map<String, byte[]> sections = new LinkedHashMap<>();
        // LinkedHashMap keeps the section order fixed. The flag decides whether .debug_info
        // exists.
        if (debugInfo) {
            sections.put(".debug_info", new byte[]{1, 2, 3, 4});
        }
        sections.put(".strtab", new byte[]{0});
        sections.put(".dynstr", new byte[]{0});
        sections.put(".note.gnu.build-id", note.array());
        return sections;
    }

    @Test
    public void readsA32BitBigEndianFile() throws Exception {
        SymbolFileInfo info = new SymbolFileInfo();
        ElfSymbolReader reader = new ElfSymbolReader(
                ByteBuffer.wrap(elf32(ByteOrder.BIG_ENDIAN, 40, sections(true))), info);
        assertEquals(40, info.getMachineCode());
        assertEquals(1, info.getElfClass());
        assertEquals("a4a5a6a7a8a9aaabacadaeafb0b1b2b3", info.getUuid());
        assertEquals(4, reader.getSectionBuffer(".debug_info").remaining());
        // An absent section throws rather than giving null.
        assertThrows(InvalidParameterException.class, () -> reader.getSectionBuffer(".symtab"));
    }

    @Test
    public void leavesTheSinkUnsetWithoutDebugInfoOrElf() throws Exception {
        SymbolFileInfo noDebug = new SymbolFileInfo();
        // Machine 3 in a little-endian file without .debug_info still leaves machine code 0 and
        // the uuid null.
        new ElfSymbolReader(ByteBuffer.wrap(elf32(ByteOrder.LITTLE_ENDIAN, 3, sections(false))), noDebug);
        assertEquals(0, noDebug.getMachineCode());
        assertNull(noDebug.getUuid());

        SymbolFileInfo notElf = new SymbolFileInfo();
        // Sixty-four zero bytes lack the ELF magic. The constructor does not throw, and the info
        // stays unset.
        new ElfSymbolReader(ByteBuffer.wrap(new byte[64]), notElf);
        assertEquals(0, notElf.getElfClass());
        assertNull(notElf.getUuid());
    }
}
