package com.bratero.photoframesapp.CropPlugin.util;

import android.content.Context;
import android.net.Uri;

import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Path helpers for the crop screen.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The file path behind a Uri; a picture that has none is copied into the cache first. Null
     * when it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        String path = FileUtils.getPath(context, uri);
        // A null Uri returns whatever FileUtils gave, since there is nothing to open and copy.
        if (path != null || uri == null)
            return path;
        // The millisecond timestamp gives each pick its own cache file, so a later pick does not
        // overwrite an earlier copy.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return copy.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
