/*
 * Stand-in for the host engine's page context (com.uzmap.pkg.uzcore.uzmodule.PageContext), which
 * can't be had: what modules may know of the page that calls them.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.PageView;

public class PageContext {

    private final PageView page;

    public PageContext(PageView page) {
        this.page = page;
    }
}
