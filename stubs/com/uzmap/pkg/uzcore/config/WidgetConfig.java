/*
 * Stand-in for the host engine's widget config (com.uzmap.pkg.uzcore.config.WidgetConfig), which
 * can't be had: the app's settings that a page reads.
 */
package com.uzmap.pkg.uzcore.config;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public class WidgetConfig {

    public boolean useBuiltin;
    private final String userAgent;
    private final UZWidgetInfo widgetInfo;

    public WidgetConfig(boolean useBuiltin, String userAgent, UZWidgetInfo widgetInfo) {
        this.useBuiltin = useBuiltin;
        this.userAgent = userAgent;
        this.widgetInfo = widgetInfo;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public UZWidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
