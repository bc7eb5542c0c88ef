/*
 * Runs the crop screen. It decodes the picture from the "imgPath" extra, hands it to
 * CropImageView, and wires a list of crop modes, two rotate buttons and a Done button to it. Done
 * writes the view's cropped bitmap to a PNG in the cache directory and, depending on isFromSB,
 * either returns it or forwards it. A picture that cannot be decoded cancels the screen at once.
 */
package com.bratero.photoframesapp.CropPlugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Activities.FreeStyleActivity;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_CropFragment;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.Models.CropOptionsModel;
import com.bratero.photoframesapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Crops the picture named by "imgPath" (a path or a Uri). Done returns the cropped picture as a
 * file Uri in the result's data or, when "isFromSB" is set, opens it as the free-style background.
 */
public class CropImageActivity extends MainActivity {
    private CropImageView cropImageView;
    /**
     * Read once in onCreate; onDone uses it to choose between returning a result and starting
     * FreeStyleActivity.
     */
    private boolean isFromSB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        isFromSB = getIntent().getBooleanExtra("isFromSB", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        cropImageView = findViewById(R.id.cropImageView);
        Bitmap bitmap = loadBitmap(getIntent().getStringExtra("imgPath"));
        // When decoding fails, nothing below is set up, so the screen ends with RESULT_CANCELED
        // before any listener can reach an empty view.
        if (bitmap == null) {
            showToast("Unable to open the picture");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);

        // Row 1, "Free", starts selected, as the adapter shows it.
        List<CropOptionsModel> options = Arrays.asList(
                new CropOptionsModel(CropImageView.FIT_IMAGE, "Fit", "fit.png", 0, 0),
                new CropOptionsModel(CropImageView.FREE, "Free", "free.png", 0, 0),
                new CropOptionsModel(CropImageView.SQUARE, "Square", "square.png", 0, 0),
                new CropOptionsModel(CropImageView.RATIO_4_3, "4:3", "ratio_4_3.png", 0, 0),
                new CropOptionsModel(CropImageView.RATIO_3_4, "3:4", "ratio_3_4.png", 0, 0),
                new CropOptionsModel(CropImageView.RATIO_16_9, "16:9", "ratio_16_9.png", 0, 0),
                new CropOptionsModel(CropImageView.RATIO_9_16, "9:16", "ratio_9_16.png", 0, 0),
                new CropOptionsModel(CropImageView.CIRCLE, "Circle", "circle.png", 0, 0));
        RecyclerView recyclerView = findViewById(R.id.rv_crop_fragment);
        // Each option's id is one of CropImageView's mode constants and is passed straight to
        // setCropMode, which resets the frame to the largest one of that ratio.
        recyclerView.setAdapter(new Adapter_Rv_CropFragment(this, options, cropImageView,
                (id, position) -> cropImageView.setCropMode(id)));

        // Rotation replaces the view's bitmap, so the frame is reset after each turn.
        findViewById(R.id.buttonRotateLeft).setOnClickListener(v -> cropImageView.rotateImage(-90));
        findViewById(R.id.buttonRotateRight).setOnClickListener(v -> cropImageView.rotateImage(90));
        findViewById(R.id.buttonDone).setOnClickListener(this::onDone);
    }

    private Bitmap loadBitmap(String imgPath) {
        if (imgPath == null)
            return null;
        Uri uri = Uri.parse(imgPath);
        if (uri.getScheme() == null)
            uri = Uri.fromFile(new File(imgPath));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, which onCreate treats the same
            // as a read failure.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onDone(View view) {
        // A timestamped name keeps each crop in its own file in the cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent corners of a circle crop; the quality argument has no
            // effect on PNG output.
            cropImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Unable to save the picture");
            // On a write failure the screen stays open, and no result is set.
            return;
        }
        Uri cropped = Uri.fromFile(file);
        if (isFromSB) {
            startActivity(new Intent(this, FreeStyleActivity.class).setData(cropped).putExtra("isGalleryBg", true));
        } else {
            setResult(RESULT_OK, new Intent().setData(cropped));
        }
        // Both paths finish, so with isFromSB this screen is replaced by the free-style screen
        // rather than returning to its caller.
        finish();
    }
}
