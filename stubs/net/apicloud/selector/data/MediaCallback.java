/*
 * Stand-in for the media selector library's loading callback (net.apicloud.selector.data.
 * MediaCallback).
 */
package net.apicloud.selector.data;

import java.util.List;

public interface MediaCallback {
    void mediaFolderCallback(List<MediaFolder> mediaFolderList);

    void mediasCallback(long bucketId, int totalCount, List<Media> mediaList);
}
