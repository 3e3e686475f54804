/*
 * Stand-in for the host engine's request headers (com.uzmap.pkg.common.util.UrlHeaders), which
 * can't be had: the headers of a load, with the engine's extra data beside them.
 */
package com.uzmap.pkg.common.util;

import java.util.HashMap;

public class UrlHeaders extends HashMap<String, String> {

    private final String extra;

    public UrlHeaders(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
