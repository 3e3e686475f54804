/*
 * Turns a module call's arguments into picker settings: each field holds a default that init
 * overwrites only where the call supplies that key.
 */
package com.dorrobex.wxphotopicker.paramete

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import java.io.Serializable

import org.json.JSONObject

class OpenParam(uzModuleContext: UZModuleContext) : Serializable {
    var bg = "#313233";
    var textColor = "#ffffff";
    var checkedColor = "#32CD32";
    var checkedTextColor = "#FFFFFF";
    var max = 9
    var navBg = "#343634";
    var bottomBg = "#343634";
    var submitText = "发送";
    var submitBgColor = "#00FA9A";
    var type = "all"
    var maxHint = "你最多只能选择*张照片"

    init {
        max = uzModuleContext.optInt("max", 9)
        type = uzModuleContext.optString("type", "all")
        // styles may be absent; then all its colours and texts keep their defaults.
        val styles: JSONObject? = uzModuleContext.optJSONObject("styles")
        if (styles != null) {
            bg = styles.optString("bg", bg)
            textColor = styles.optString("textColor", textColor)
            // Each optString passes the current field as fallback, so a mark object holding only
            // "checked" leaves checkedTextColor at "#FFFFFF".
            styles.optJSONObject("mark")?.also {
                checkedColor = it.optString("checked", checkedColor)
                checkedTextColor = it.optString("checkedText", checkedTextColor)
            }
            styles.optJSONObject("nav")?.also {
                navBg = it.optString("bg", navBg)
            }
            styles.optJSONObject("bottomTabBar")?.also {
                bottomBg = it.optString("bg", bottomBg)
                submitText = it.optString("sendText", submitText)
                submitBgColor = it.optString("sendBgColor", submitBgColor)
            }
        }
        // alert is read from the top level, not from styles, so it applies even without styles.
        uzModuleContext.optJSONObject("alert")?.also {
            maxHint = it.optString("content", maxHint)
        }
    }
}
