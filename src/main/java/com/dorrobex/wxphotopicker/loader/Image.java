package com.dorrobex.wxphotopicker.loader;

/**
 * One image or video of the media store, as a scan returns it.
 */
public class Image {
    /**
     * Each field is set once. Any of the strings may be null where the media store row has no
     * value.
     */
    private final String path;
    private final String name;
    private final String mimeType;
    private final long size;
    private final long time;

    public Image(String path, String name, String mimeType, long size, long time) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * In bytes, from the media store's SIZE column.
     */
    public long getSize() {
        return size;
    }

    /** When the media was added, in seconds. */
    public long getTime() {
        return time;
    }
}
