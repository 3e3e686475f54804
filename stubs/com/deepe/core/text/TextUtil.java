/*
 * Stand-in for the host engine's text helper (com.deepe.core.text.TextUtil), which can't be had.
 */
package com.deepe.core.text;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
