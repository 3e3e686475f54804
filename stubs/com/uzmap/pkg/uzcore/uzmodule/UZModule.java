/*
 * Stand-in for the host engine's module base class (com.uzmap.pkg.uzcore.uzmodule.UZModule),
 * which can't be had. Only the members that the project's modules call.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    protected final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    /** The engine calls this when the page that holds the module goes away. */
    protected void onClean() {
    }
}
