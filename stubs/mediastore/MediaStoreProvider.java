/*
 * Stand-in for the device's media store (the "media" authority), which Robolectric doesn't have.
 * It indexes the image and video files under one folder (by default the external storage
 * directory) into an in-memory SQLite table, and answers queries on the images, video and files
 * URIs, and on a single item's URI, with the projection, selection, arguments, order and limit
 * that it is given. Tests and the example register it with Robolectric.setupContentProvider.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    /** The folder whose media are indexed; null means the external storage directory. */
    public static File root;

    private static final Map<String, String> MIME_TYPES = Map.of(
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
            "webp", "image/webp", "bmp", "image/bmp", "mp4", "video/mp4", "3gp", "video/3gpp",
            "mkv", "video/x-matroska", "webm", "video/webm");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, "
                + "_display_name TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, "
                + "date_added INTEGER, date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    /** Brings the table in line with the files under the folder: new ones in, gone ones out. */
    private void sync() {
        List<File> files = new ArrayList<>();
        collect(root != null ? root : Environment.getExternalStorageDirectory(), files);
        for (File file : files) {
            String mime = mimeType(file);
            File parent = file.getParentFile();
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("_display_name", file.getName());
            values.put("mime_type", mime);
            values.put("media_type", mime.startsWith("image/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("bucket_id", parent.getPath().toLowerCase(Locale.ROOT).hashCode());
            values.put("bucket_display_name", parent.getName());
            db.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        try (Cursor cursor = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!new File(cursor.getString(0)).exists()) {
                    db.delete("files", "_data = ?", new String[]{cursor.getString(0)});
                }
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (mimeType(child) != null) {
                out.add(child);
            }
        }
    }

    /** The media type of a file by its extension, or null for a file that isn't an image or video. */
    private static String mimeType(File file) {
        String name = file.getName();
        return MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        Bundle args = queryArgs != null ? queryArgs : Bundle.EMPTY;
        // Unlike the device's media store, which scans files apart from queries, this stub walks
        // the folder again on every query.
        sync();
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, String limit) {
        // content://media/<volume>/images/media[/id], .../video/media[/id] or .../file[/id]
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "";
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if ("images".equals(kind) || "video".equals(kind)) {
            where.add("media_type = ?");
            args.add(String.valueOf("images".equals(kind)
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else if (!"file".equals(kind)) {
            return null;
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.add("_id = ?");
            args.add(last);
        }
        if (selection != null && !selection.isEmpty()) {
            where.add("(" + selection + ")");
            args.addAll(selectionArgs != null ? List.of(selectionArgs) : List.of());
        }
        return db.query("files", projection, where.isEmpty() ? null : String.join(" AND ", where),
                args.toArray(new String[0]), null, null, sortOrder, limit);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The URI came from a query, which indexed the file already: no new walk of the folder.
        try (Cursor cursor = select(uri, new String[]{"_data"}, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode is ignored and the file always opens read-only, whereas the media store may
            // also open a file for writing.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI in this stub, unlike the media store, which gives a MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update change nothing in this stub, unlike the media store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
