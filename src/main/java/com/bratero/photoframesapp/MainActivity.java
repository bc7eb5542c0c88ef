package com.bratero.photoframesapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bratero.photoframesapp.Activities.SelectBgActivity;
import com.bratero.photoframesapp.Ads.AdsManagerZ;
import com.bratero.photoframesapp.Fragments.ParentFragment;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.Models.FreeStyleBgParentModel;
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.Utils.ImagePickerActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the data loaders (the same as ParentFragment's), the gallery and
 * picker launchers, and small helpers. It sets no layout, and its constructor needs no Context,
 * because the editors' menus also call it on instances made with new.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Used only for its loader methods; it is never added to a FragmentManager here, so those
     * methods must not rely on being attached.
     */
    private final ParentFragment loaders = new ParentFragment();

    public List<FramesModel> getFramesData(Context context, String arrayName) {
        return loaders.getFramesData(context, arrayName);
    }

    public ArrayList<MainOptionsModel> getOptionsData(Context context, String arrayName) {
        return loaders.getOptionsData(context, arrayName);
    }

    public List<SelectColorModel> getColorsList(int arrayRes) {
        return loaders.getColorsList(this, arrayRes);
    }

    /**
     * One group per array of backgrounds_data, titled with the array's name.
     */
    public List<FreeStyleBgParentModel> getAllFsBgsData(Context context) {
        List<FreeStyleBgParentModel> list = new ArrayList<>();
        // The names must match the array names in backgrounds_data, and their order here is the
        // order of the groups.
        for (String name : new String[]{"Patterns", "Abstract"})
            list.add(new FreeStyleBgParentModel(name, loaders.getFsBgList(context, name)));
        return list;
    }

    /**
     * The picked picture comes back to onActivityResult for SelectBgActivity.PICK_REQUEST as the
     * result's data.
     */
    public void openGallery(Activity activity) {
        // The result goes to the given activity's onActivityResult, not to this instance's, which
        // may have been made with new.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SelectBgActivity.PICK_REQUEST);
    }

    public void showToast(String text) {
        // Posted to the UI thread so the method can be called from a background thread.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    public void initNativeAdSingle(AdsManagerZ adsManager, TemplateView template) {
        // A null template means the screen has no ad slot, and nothing is loaded.
        if (template != null)
            adsManager.loadNativeAd(template);
    }

    public boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Asks ConnectivityManager only; no traffic is sent.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Lets the user choose camera or gallery, then starts ImagePickerActivity for requestCode.
     * Only the activity argument is used, as this may run on an instance made with new.
     */
    public void showImagePickerOptions(Activity activity, int requestCode) {
        // The camera must stay first, because the click handler treats index 0 as camera and any
        // other index as gallery.
        String[] options = {activity.getString(R.string.camera), activity.getString(R.string.gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_option)
                .setItems(options, (dialog, which) -> activity.startActivityForResult(
                        new Intent(activity, ImagePickerActivity.class)
                                .putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, which == 0
                                        ? ImagePickerActivity.REQUEST_IMAGE_CAPTURE : ImagePickerActivity.REQUEST_GALLERY_IMAGE),
                        requestCode))
                .show();
    }

    public void showSettingsDialog(Activity activity) {
        // The "package" Uri with this app's name opens this app's own details page in system
        // settings.
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("This app needs storage permission to save pictures. You can grant it in the app settings.")
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void refreshGallery(Activity activity, String absolutePath) {
        // Null MIME types let the scanner infer the type from the file extension; the scan runs
        // asynchronously and reports nothing back.
        MediaScannerConnection.scanFile(activity, new String[]{absolutePath}, null, null);
    }

    /**
     * Writes the bitmap as a JPEG in the cache and returns its file Uri, or null when it can't be
     * written.
     */
    public Uri getImageUri(Context context, Bitmap bitmap) {
        // The timestamp keeps each call from overwriting an earlier file, so files pile up in the
        // cache until the system clears it.
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG keeps no alpha channel, so transparent parts of the bitmap are lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap bitmapClone(Bitmap bitmap) {
        return loaders.bitmapClone(bitmap);
    }
}
