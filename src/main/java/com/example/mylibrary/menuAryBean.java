package com.example.mylibrary;

/**
 * One entry of the "menuAry" list that UIConfig reads: a menu button's title and subtitle.
 */
public class menuAryBean {
    /**
     * Both stay null until their setters run, so readers must allow for a missing title or
     * subtitle.
     */
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
