/*
 * Stand-in for the host engine's web view provider (com.uzmap.pkg.openapi.WebViewProvider), which
 * can't be had: the page that open-API callers reach.
 */
package com.uzmap.pkg.openapi;

import com.uzmap.pkg.uzcore.PageView;

public class WebViewProvider {

    public WebViewProvider(PageView page) {
    }
}
