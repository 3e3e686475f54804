/*
 * Stand-in for the host engine's event listener parameter (com.uzmap.pkg.uzcore.uzmodule.param.
 * EventParam), which can't be had: one addEventListener call, with the event's name, its options
 * and the JS callback that hears the event.
 */
package com.uzmap.pkg.uzcore.uzmodule.param;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class EventParam {

    public final String name;
    private final UZModuleContext context;

    public EventParam(UZModuleContext context) {
        this.context = context;
        this.name = context.optString("name");
    }

    public boolean isDisabled() {
        return context.optBoolean("disabled", false);
    }

    public int getInt(String key) {
        return context.optInt(key, 0);
    }

    public void callback(JSONObject ret) {
        context.success(ret, false);
    }
}
