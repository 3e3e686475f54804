/*
 * Maps ELF e_machine codes to names. fromCode checks the constants in order and returns the first
 * match, or UNKNOWN for any code not listed, e.g. 7.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

/**
 * The e_machine values of the ELF header that the reader names.
 */
public enum MachineType {
    NONE(0),
    SPARC(2),
    X86(3),
    MIPS(8),
    POWERPC(20),
    POWERPC64(21),
    S390(22),
    ARM(40),
    IA64(50),
    X86_64(62),
    AARCH64(183),
    RISCV(243),
    UNKNOWN(-1);

    private final int code;

    MachineType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MachineType fromCode(int code) {
        for (MachineType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
