/*
 * Stand-in for the host engine's system info (com.uzmap.pkg.common.system.SystemInfo), which
 * can't be had.
 */
package com.uzmap.pkg.common.system;

import android.os.Build;

public final class SystemInfo {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private SystemInfo() {
    }
}
