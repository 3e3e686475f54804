/*
 * Stand-in for the media selector library's media group (net.apicloud.selector.data.MediaFolder):
 * one folder of the media store, with its media count and cover.
 */
package net.apicloud.selector.data;

public class MediaFolder {
    private final long bucketId;
    private final String name;
    private final String coverPath;
    int count;

    public MediaFolder(long bucketId, String name, String coverPath) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverPath = coverPath;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
