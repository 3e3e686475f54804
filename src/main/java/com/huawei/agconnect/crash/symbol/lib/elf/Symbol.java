package com.huawei.agconnect.crash.symbol.lib.elf;

/**
 * One entry of a symbol table.
 */
public final class Symbol {
    int nameOffset;
    int info;
    int other;
    int sectionIndex;
    /**
     * long so that entries of both ELF classes fit.
     */
    long value;
    long size;
}
