/*
 * Stand-in for the host engine's screen units (com.uzmap.pkg.uzcore.ScreenUnits), which can't be
 * had: dp and px from the display's density.
 */
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;

public final class ScreenUnits {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private ScreenUnits() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / density);
    }
}
