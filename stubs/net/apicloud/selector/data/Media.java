/*
 * Stand-in for the media selector library's media item (net.apicloud.selector.data.Media): one
 * row of the media store.
 */
package net.apicloud.selector.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Media {
    private final Uri uri;
    private String path;
    private String name;
    private String mimeType;
    private long size;
    private long time;
    private long bucketId;
    private String bucketName;

    /** A media known by its content URI alone, as a selector result gives it. */
    public Media(Uri uri) {
        this.uri = uri;
    }

    public Media(long id, String path, String name, String mimeType, long size, long time, long bucketId, String bucketName) {
        this(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id));
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.time = time;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public Uri getUri() {
        return uri;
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

    public long getSize() {
        return size;
    }

    /** When the media was added, in seconds. */
    public long getTime() {
        return time;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }
}
