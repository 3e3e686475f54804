/*
 * Stand-in for the media selector library's texts (net.apicloud.selector.engines.TextEngine).
 */
package net.apicloud.selector.engines;

/**
 * Holds both texts as given; each stays null until set.
 */
public class TextEngine {
    private String submitText;
    private String maxHint;

    public String getSubmitText() {
        return submitText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    public String getMaxHint() {
        return maxHint;
    }

    public void setMaxHint(String maxHint) {
        this.maxHint = maxHint;
    }
}
