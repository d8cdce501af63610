package app.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File-path lookups for content uris.
 */
public class PathUtils {
    /**
     * The "_data" column of the first row the uri answers with, or null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        // A provider may answer with no cursor at all; that counts as no path.
        if (cursor == null) {
            return null;
        }
        // The cursor is closed on every path, even when getColumnIndexOrThrow throws because the
        // column is missing.
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
