/*
 * Imitates the MediaStore image provider in memory for tests. Each insert stores a row whose file
 * path lies in the shared Pictures folder, and later queries, updates and file opens find that row
 * again through the id in their URI. Selections and sort orders are ignored.
 */
package com.bratero.photoframesapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's MediaStore for tests: image rows whose files lie in the shared Pictures folder.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * The row with id n sits at index n - 1, and rows are never removed, so ids stay stable.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    public static FakeMediaStore install() {
        // Registers under the MediaStore authority, so the app's content-resolver calls to
        // MediaStore reach this instance.
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private ContentValues row(Uri uri) {
        // Ids start at 1, so id 3 reads index 2; an unknown id throws IndexOutOfBoundsException.
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // DATA points at the display name inside Pictures, and openFile opens that path later.
        row.put(MediaStore.Images.Media.DATA, new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).getPath());
        rows.add(row);
        // The new id is the list size, so the first insert gives id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<Object> values = new ArrayList<>();
        for (String column : projection)
            values.add(row(uri).get(column));
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        row(uri).putAll(values);
        // Reports one changed row whatever values are passed.
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            return ParcelFileDescriptor.open(new File(row(uri).getAsString(MediaStore.Images.Media.DATA)), ParcelFileDescriptor.parseMode(mode));
        } catch (Exception e) {
            // Wraps a missing file or a bad mode in an unchecked exception for the caller.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }
}
