package com.huawei.agconnect.crash.symbol.lib.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static wrappers over one java.util.logging logger named "AGCSymbol"; debug logs at FINE, a level
 * that the default logging setup does not print.
 */
public final class AGCLogger {
    private static final Logger LOGGER = Logger.getLogger("AGCSymbol");

    private AGCLogger() {
    }

    public static void info(String msg) {
        LOGGER.info(msg);
    }

    public static void debug(String msg) {
        LOGGER.fine(msg);
    }

    public static void warn(String msg) {
        LOGGER.log(Level.WARNING, msg);
    }
}
