/*
 * Stand-in for the media selector library's loader (net.apicloud.selector.data.MediaManager): it
 * queries the media store and calls back with its groups, or with one page of a group.
 */
package net.apicloud.selector.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both loaders query on the calling thread and answer through the callback before returning. query
 * keeps images and videos by filling two media_type placeholders: ALL gives image and video, IMAGE
 * gives image twice, VIDEO video twice. loadFolder reads rows newest first, so each group's first
 * row supplies its cover. loadMedia queries twice, unlimited for the total, then with offset
 * "page*pageSize,pageSize", e.g. page 2 of 30 gives "60,30".
 */
public class MediaManager {

    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {"_id", "_data", "_display_name", "mime_type", "_size",
            "date_added", "bucket_id", "bucket_display_name"};

    /** The groups that hold media of the type, each once, with its count and newest media as cover. */
    public static void loadFolder(Activity activity, MediaType type, MediaCallback callback) {
        Map<Long, MediaFolder> folders = new LinkedHashMap<>();
        for (Media media : query(activity, type, null, null, "date_added DESC", null)) {
            MediaFolder folder = folders.get(media.getBucketId());
            if (folder == null) {
                folder = new MediaFolder(media.getBucketId(), media.getBucketName(), media.getPath());
                folders.put(media.getBucketId(), folder);
            }
            folder.count++;
        }
        callback.mediaFolderCallback(new ArrayList<>(folders.values()));
    }

    /** One page (counted from 0) of a group's media of the type, and the group's total count. */
    public static void loadMedia(Activity activity, long groupId, int page, int pageSize, MediaType type,
            boolean desc, MediaCallback callback) {
        String[] group = {String.valueOf(groupId)};
        int total = query(activity, type, "bucket_id = ?", group, null, null).size();
        List<Media> list = query(activity, type, "bucket_id = ?", group,
                "date_added " + (desc ? "DESC" : "ASC"), ((long) page * pageSize) + "," + pageSize);
        callback.mediasCallback(groupId, total, list);
    }

    private static List<Media> query(Activity activity, MediaType type, String selection, String[] selectionArgs,
            String order, String limit) {
        List<String> args = new ArrayList<>();
        String where = "media_type IN (?, ?)";
        args.add(String.valueOf(type == MediaType.VIDEO
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        args.add(String.valueOf(type == MediaType.IMAGE
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        if (selection != null) {
            where += " AND " + selection;
            args.addAll(List.of(selectionArgs));
        }
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args.toArray(new String[0]));
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limit);
        List<Media> list = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(FILES, PROJECTION, queryArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new Media(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getString(7)));
            }
        }
        return list;
    }
}
