/*
 * Stand-in for the host engine's frame state helper (com.uzmap.pkg.uzcore.helper.FrameState),
 * which can't be had: a page counts as active while it is shown.
 */
package com.uzmap.pkg.uzcore.helper;

import com.uzmap.pkg.uzcore.PageView;

public final class FrameState {

    private FrameState() {
    }

    public static boolean isActive(PageView page) {
        return !page.isDestroyed() && page.getView().isShown();
    }
}
