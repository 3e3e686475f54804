package com.huawei.agconnect.crash.symbol.lib.model;

/**
 * What the symbol reader found in a native library: its machine code, ELF class byte and uuid.
 */
public class SymbolFileInfo {
    /**
     * The ints read 0 and uuid reads null until the reader sets them.
     */
    private int machineCode;
    private int elfClass;
    private String uuid;

    public int getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(int machineCode) {
        this.machineCode = machineCode;
    }

    public int getElfClass() {
        return elfClass;
    }

    public void setElfClass(int elfClass) {
        this.elfClass = elfClass;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
