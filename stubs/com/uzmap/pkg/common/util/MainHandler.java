/*
 * Stand-in for the host engine's shared main-thread handler (com.uzmap.pkg.common.util.
 * MainHandler), which can't be had.
 */
package com.uzmap.pkg.common.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void post(Runnable action) {
        HANDLER.post(action);
    }

    public static void postDelayed(Runnable action, long delay) {
        HANDLER.postDelayed(action, delay);
    }
}
