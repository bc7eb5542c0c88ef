/*
 * Starts the camera or the gallery once on creation, then turns that activity's result into this
 * activity's result and finishes. A camera picture's location comes from the Uri stored in
 * cameraUri, not from the returned Intent, while a gallery pick comes from the returned data.
 */
package com.bratero.photoframesapp.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a picture with the camera or picks one from the gallery, as the option extra says, and
 * returns RESULT_OK with the picture's Uri in the "path" extra; RESULT_CANCELED otherwise.
 */
public class ImagePickerActivity extends AppCompatActivity {
    public static final String INTENT_IMAGE_PICKER_OPTION = "image_picker_option";
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    /**
     * A missing option extra falls back to this value, so the gallery opens.
     */
    public static final int REQUEST_GALLERY_IMAGE = 1;

    /**
     * Set only on the camera path; onActivityResult reads it back for REQUEST_IMAGE_CAPTURE.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation with saved state the camera or gallery is not launched a second time.
        if (savedInstanceState != null)
            return;
        if (getIntent().getIntExtra(INTENT_IMAGE_PICKER_OPTION, REQUEST_GALLERY_IMAGE) == REQUEST_IMAGE_CAPTURE) {
            // Camera files go to a subfolder that clearCache can empty without touching the rest
            // of the cache.
            File dir = new File(getExternalCacheDir(), "camera");
            dir.mkdirs();
            // The authority must match a FileProvider declared for this package, otherwise
            // getUriForFile throws.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider1",
                    new File(dir, System.currentTimeMillis() + ".jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Lets the camera app write into the provider Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either source can end up null, which leads to RESULT_CANCELED.
        Uri picked = requestCode == REQUEST_IMAGE_CAPTURE ? cameraUri : data == null ? null : data.getData();
        if (resultCode == RESULT_OK && picked != null)
            setResult(RESULT_OK, new Intent().putExtra("path", picked));
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    /** Deletes the camera's temporary pictures. */
    public static void clearCache(Context context) {
        // listFiles returns null when the folder does not exist.
        File[] files = new File(context.getExternalCacheDir(), "camera").listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
    }
}
