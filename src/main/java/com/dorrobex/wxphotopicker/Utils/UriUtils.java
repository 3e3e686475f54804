package com.dorrobex.wxphotopicker.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * The file path of a file: URI, or of a content: media URI as the media store gives it; null
     * where it has none.
     */
    public static String getPathForUri(Context context, Uri uri) {
        // A file: URI needs no query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // The cursor is closed however the method leaves. A null cursor or an empty result
            // gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return null;
    }
}
