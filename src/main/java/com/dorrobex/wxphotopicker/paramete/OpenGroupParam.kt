package com.dorrobex.wxphotopicker.paramete

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

/**
 * Options of openGroup, read once from the call's parameters. Without "rect" (or its w and h) the
 * grid takes the window's full size.
 */
class OpenGroupParam(uzModuleContext: UZModuleContext) {
    var groupId: String = uzModuleContext.optString("groupId")
    var x = 0
    var y = 0
    var w = -1
    var h = -1
    var fixedOn: String = uzModuleContext.optString("fixedOn")
    /**
     * fixed is true when the call does not give it.
     */
    var fixed = uzModuleContext.optBoolean("fixed", true)

    init {
        // Any of x, y, w and h missing from rect keeps the default above.
        uzModuleContext.optJSONObject("rect")?.also {
            x = it.optInt("x", x)
            y = it.optInt("y", y)
            w = it.optInt("w", w)
            h = it.optInt("h", h)
        }
    }
}
