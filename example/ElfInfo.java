import com.huawei.agconnect.crash.symbol.lib.elf.ElfSymbolReader;
import com.huawei.agconnect.crash.symbol.lib.elf.MachineType;
import com.huawei.agconnect.crash.symbol.lib.model.SymbolFileInfo;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the native library named on the command line and prints its machine code, ELF class byte
 * and uuid (from the GNU build-id note).
 */
public class ElfInfo {

    public static void main(String[] args) throws Exception {
        SymbolFileInfo info = new SymbolFileInfo();
        // The reader fills info while it parses the whole file, which is read into memory at once.
        // The reader object itself is not kept.
        new ElfSymbolReader(ByteBuffer.wrap(Files.readAllBytes(Paths.get(args[0]))), info);
        // A code not listed in MachineType prints as UNKNOWN.
        System.out.println("machine: " + info.getMachineCode() + " (" + MachineType.fromCode(info.getMachineCode()) + ")");
        System.out.println("class: " + info.getElfClass());
        System.out.println("uuid: " + info.getUuid());
    }
}
