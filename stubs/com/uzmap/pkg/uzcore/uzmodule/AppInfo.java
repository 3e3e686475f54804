/*
 * Stand-in for the host engine's app information (com.uzmap.pkg.uzcore.uzmodule.AppInfo), which
 * can't be had: it holds the app config's feature values, which the engine (here a test or the
 * example) puts in.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {

    private final Map<String, String> featureValues = new HashMap<>();

    public void putFeatureValue(String feature, String key, String value) {
        featureValues.put(feature + "/" + key, value);
    }

    /** The value of one key of a feature of the app config, or null where it has none. */
    public String getFeatureValue(String feature, String key) {
        return featureValues.get(feature + "/" + key);
    }
}
