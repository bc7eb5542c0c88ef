/*
 * Creates the destination for a saved picture. createFile runs on a single background thread: it
 * inserts a MediaStore image row with the given display name and opens and closes an output stream
 * on it so the file exists. It then reads the row's DATA column for the file path and posts the
 * path and Uri, or the error message, to the listener on the main thread. The Uri is remembered so
 * that notifyThatFileIsNowPubliclyAvailable can later clear IS_PENDING. Both run on the same
 * thread, so a clear runs after any create submitted before it. The executor is shut down when the
 * activity is destroyed, and after that it accepts no more tasks.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Creates a picture's row and file in MediaStore off the main thread and reports the file's path
 * and Uri on the main thread; from Android 10 the row stays pending until the picture is written.
 */
public class FileSaveHelper {
    private final ContentResolver mContentResolver;
    /**
     * A single thread runs every task in the order it was submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Uri mImageUri;

    public interface OnFileCreateResult {
        void onFileCreateResult(boolean created, String filePath, String error, Uri uri);
    }

    public FileSaveHelper(AppCompatActivity activity) {
        mContentResolver = activity.getContentResolver();
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY)
                mExecutor.shutdown();
        });
    }

    public void createFile(String fileName, OnFileCreateResult listener) {
        mExecutor.submit(() -> {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // From Android 10 (Q), the row goes into the primary external volume with
                // IS_PENDING set to 1, which hides the picture from other apps until the flag is
                // cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);
                }
                Uri uri = mContentResolver.insert(collection, values);
                try (OutputStream ignored = mContentResolver.openOutputStream(uri)) {
                    // Opening it creates the file.
                }
                String path;
                // DATA is the column holding the file's absolute path.
                try (Cursor cursor = mContentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                // Set before the result is posted, so a notify call made from the listener targets
                // this Uri.
                mImageUri = uri;
                mMainHandler.post(() -> listener.onFileCreateResult(true, path, null, uri));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so the error argument
                // is never null.
                mMainHandler.post(() -> listener.onFileCreateResult(false, null, String.valueOf(e.getMessage()), null));
            }
        });
    }

    /** Makes the last created picture visible to other apps. */
    public void notifyThatFileIsNowPubliclyAvailable(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Read on the calling thread at call time, so a createFile that finishes later does
            // not change which row is published.
            Uri uri = mImageUri;
            mExecutor.submit(() -> {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                contentResolver.update(uri, values, null, null);
            });
        }
    }
}
