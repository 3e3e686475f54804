/*
 * Sends results back through a call's context as one JSON object: success adds "status" true to
 * the given values, and error sends only "status" false with "msg", through the same success
 * channel and with delete false.
 */
package com.dorrobex.wxphotopicker.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a module's results back to JS: the values with "status" true, or "status" false and the
 * message.
 */
public class ModuleUtil {

    public static void success(UZModuleContext moduleContext, HashMap<String, Object> values, boolean delete) {
        JSONObject ret = new JSONObject(values);
        try {
            // This is put after the values are copied in, so a "status" key among the values is
            // replaced by true.
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, delete);
    }

    public static void error(UZModuleContext moduleContext, String msg) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", false);
            ret.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);
    }
}
