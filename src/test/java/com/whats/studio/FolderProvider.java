/*
 * Answers DocumentsContract queries from the files under root. A uri ending in "children" yields
 * one row per entry of that folder; any other uri yields one row for the document itself. Only the
 * requested columns are filled. openFile gives read-only descriptors and every write method
 * throws. Because root is static, a test must set it before the provider is queried.
 */
package com.whats.studio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stands in for the phone's storage in the tests: serves the files under {@link #root} as documents
 * with the ids "primary:path", as the system's external storage provider does, with their paths as
 * "_data". Any "volume:path" id names root/path.
 */
public class FolderProvider extends ContentProvider {
    /**
     * This is the system external storage documents authority, so uris built for that provider
     * reach this one once it is registered under it.
     */
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public static File root;

    public static Uri tree(String path) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + path);
    }

    public static File file(String documentId) {
        // Everything after the first colon is the path: "primary:WhatsApp/Media" gives
        // root/WhatsApp/Media. An id with no colon makes indexOf return -1, so the whole id is
        // used.
        return new File(root, documentId.substring(documentId.indexOf(':') + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String documentId = DocumentsContract.getDocumentId(uri);
        if (uri.getLastPathSegment().equals("children")) {
            // list() returns names in no set order, and null when the id is not a folder, which
            // throws here. Each child id is the parent id plus "/" plus the name.
            for (String name : file(documentId).list()) {
                addRow(cursor, projection, documentId + "/" + name);
            }
        } else {
            addRow(cursor, projection, documentId);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String[] projection, String documentId) {
        File file = file(documentId);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : projection) {
            switch (column) {
                case Document.COLUMN_DOCUMENT_ID: row.add(documentId); break;
                case Document.COLUMN_DISPLAY_NAME: row.add(file.getName()); break;
                // Every file gets the generic binary type; only folders are told apart, by the
                // directory mime type.
                case Document.COLUMN_MIME_TYPE: row.add(file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream"); break;
                case Document.COLUMN_LAST_MODIFIED: row.add(file.lastModified()); break;
                case "_data": row.add(file.getPath()); break;
                // Unknown columns get null, so every row matches the projection's width.
                default: row.add(null);
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
