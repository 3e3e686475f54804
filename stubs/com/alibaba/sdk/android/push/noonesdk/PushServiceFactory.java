/*
 * Stand-in for the push SDK's entry point (com.alibaba.sdk.android.push.noonesdk.
 * PushServiceFactory). The push server can't be had, so init only keeps the config it was given.
 */
package com.alibaba.sdk.android.push.noonesdk;

public class PushServiceFactory {

    private static PushInitConfig initConfig;

    public static void init(PushInitConfig config) {
        initConfig = config;
    }

    /** The config of the last init, or null before it. */
    public static PushInitConfig getInitConfig() {
        return initConfig;
    }
}
