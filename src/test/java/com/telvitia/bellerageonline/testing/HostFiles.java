/*
 * A content provider that answers for files the tests pretend were picked. picked registers the
 * provider under AUTHORITY and records the file's bytes in FILES, keyed by its content URI. It
 * also hands Robolectric's content resolver a stream over those same bytes. The app can then query
 * the file's name and size, ask its MIME type, and open it like a real picked document.
 */
package com.telvitia.bellerageonline.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The host's document provider for picked files: a file's name and size, its type by extension, and its bytes. */
public class HostFiles extends ContentProvider {

    private static final String AUTHORITY = "picker";
    /**
     * Static, so it lasts for the whole test run; picking the same name again replaces the earlier
     * bytes.
     */
    private static final Map<Uri, byte[]> FILES = new HashMap<>();

    /** The content address the host's picker hands back for a file with this name and text. */
    public static Uri picked(Activity activity, String name, String text) {
        // The provider is registered on every call, so the address below resolves.
        Robolectric.setupContentProvider(HostFiles.class, AUTHORITY);
        // The last path segment is the file name, which query reports as the display name.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/docs/" + name);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        FILES.put(uri, bytes);
        // openInputStream on this URI then yields a fresh stream over the same bytes each time.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The projection is ignored; the cursor always has the name and size columns and exactly
        // one row.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // The size is the byte length of the text in UTF-8.
        cursor.addRow(new Object[]{uri.getLastPathSegment(), (long) FILES.get(uri).length});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Only a .png ending yields image/png; every other name, .pdf included, is typed
        // text/plain.
        return uri.getPath().endsWith(".png") ? "image/png" : "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
