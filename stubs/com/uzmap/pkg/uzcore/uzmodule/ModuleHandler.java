/*
 * Stand-in for the host engine's module handler (com.uzmap.pkg.uzcore.uzmodule.ModuleHandler),
 * which can't be had: the engine's module registry for one page. No modules are registered here,
 * so invoke and query find none.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.PageView;

public class ModuleHandler {

    public ModuleHandler(PageView page) {
    }

    public void init(boolean useBuiltin, String userAgent) {
    }

    public Object invoke(String name, String method, UZModuleContext context) {
        return null;
    }

    public String query(String key) {
        return null;
    }

    public void reset() {
    }

    public void release() {
    }
}
