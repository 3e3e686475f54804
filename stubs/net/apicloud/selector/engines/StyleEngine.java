/*
 * Stand-in for the media selector library's colours (net.apicloud.selector.engines.StyleEngine):
 * each a colour string such as "#313233".
 */
package net.apicloud.selector.engines;

import android.content.Context;

/**
 * Holds each colour string as given, with no parsing or check; setSelectStyle keeps only the
 * colour and leaves its context unused.
 */
public class StyleEngine {
    private String bg;
    private String textColor;
    private String selectColor;
    private String selectTextColor;
    private String submitBgColor;
    private String navBgColor;
    private String bottomBgColor;

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /** The colour of a chosen item's mark. */
    public void setSelectStyle(Context context, String color) {
        this.selectColor = color;
    }

    public void setSelectTextColor(String selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setSubmitBgStyle(String submitBgColor) {
        this.submitBgColor = submitBgColor;
    }

    public void setNavBgColor(String navBgColor) {
        this.navBgColor = navBgColor;
    }

    public void setBottomBgColor(String bottomBgColor) {
        this.bottomBgColor = bottomBgColor;
    }

    public String getBg() {
        return bg;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public String getSelectTextColor() {
        return selectTextColor;
    }

    public String getSubmitBgColor() {
        return submitBgColor;
    }

    public String getNavBgColor() {
        return navBgColor;
    }

    public String getBottomBgColor() {
        return bottomBgColor;
    }
}
