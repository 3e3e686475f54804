/*
 * Stand-in for the host engine's JS call context (com.uzmap.pkg.uzcore.uzmodule.UZModuleContext),
 * which can't be had. It holds one call's JSON parameters and hands each result to the caller's
 * callback, which may be called many times and from any thread.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /** Receives each result of a call, as the engine hands it back to JS. */
    public interface Callback {
        void onResult(JSONObject ret, boolean delete);
    }

    private final JSONObject mParams;
    private final Callback mCallback;

    public UZModuleContext(JSONObject params, Callback callback) {
        mParams = params != null ? params : new JSONObject();
        mCallback = callback;
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    public String optString(String name, String fallback) {
        return mParams.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return mParams.optInt(name, fallback);
    }

    public long optLong(String name, long fallback) {
        return mParams.optLong(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return mParams.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return mParams.optJSONObject(name);
    }

    public void success(JSONObject ret, boolean delete) {
        if (mCallback != null) {
            mCallback.onResult(ret, delete);
        }
    }
}
