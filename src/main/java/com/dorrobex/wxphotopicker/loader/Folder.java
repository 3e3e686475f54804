package com.dorrobex.wxphotopicker.loader;

import java.util.ArrayList;

/**
 * The media of one folder, as a scan groups them.
 */
public class Folder {
    private final String name;
    private final ArrayList<Image> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the live list, not a copy; the scan adds each image to it in query order.
     */
    public ArrayList<Image> getImages() {
        return images;
    }
}
