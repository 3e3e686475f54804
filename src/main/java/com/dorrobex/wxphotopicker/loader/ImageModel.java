package com.dorrobex.wxphotopicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the device's images and videos from the media store.
 */
public class ImageModel {

    /** What a scan loads: "all" images and videos, "image" images only, "video" videos only. */
    public static String scanType = "all";

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);

        void onImages(ArrayList<Image> images);
    }

    /**
     * Queries the media store for the kept type, newest first when desc, groups the results by
     * folder and hands both to the callback.
     */
    public static void loadImageForSDCard(Context context, boolean desc, DataCallback callback) {
        String imageType = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String videoType = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        // The selection always takes two arguments, so a single type is given twice. Any scanType
        // other than "image" or "video" loads both types.
        String[] types = "image".equals(scanType) ? new String[]{imageType, imageType}
                : "video".equals(scanType) ? new String[]{videoType, videoType} : new String[]{imageType, videoType};
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        ArrayList<Image> images = new ArrayList<>();
        // Keeps folders in the order their first media appear, so when desc is set the folder with
        // the newest media comes first.
        Map<String, Folder> folders = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, "media_type IN (?, ?)", types, MediaStore.MediaColumns.DATE_ADDED + (desc ? " DESC" : " ASC"))) {
            // A null cursor gives empty lists, and both callbacks still run.
            while (cursor != null && cursor.moveToNext()) {
                Image image = new Image(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getLong(4));
                images.add(image);
                // Grouped by the parent directory's name alone, so same-named directories in
                // different places share one Folder.
                String folderName = new File(image.getPath()).getParentFile().getName();
                Folder folder = folders.get(folderName);
                if (folder == null) {
                    folder = new Folder(folderName);
                    folders.put(folderName, folder);
                }
                folder.getImages().add(image);
            }
        }
        // Folders are handed over before the flat list.
        callback.onSuccess(new ArrayList<>(folders.values()));
        callback.onImages(images);
    }
}
