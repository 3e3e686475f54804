/*
 * Stand-in for the host engine's event names (com.uzmap.pkg.uzcore.EventNames), which can't be had.
 */
package com.uzmap.pkg.uzcore;

public final class EventNames {

    private EventNames() {
    }

    public static boolean isViewAppear(String name) {
        return "viewappear".equals(name);
    }

    public static boolean isViewDisappear(String name) {
        return "viewdisappear".equals(name);
    }

    public static boolean isScrollToBottom(String name) {
        return "scrolltobottom".equals(name);
    }
}
