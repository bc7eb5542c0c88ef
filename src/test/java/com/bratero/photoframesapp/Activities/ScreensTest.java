/*
 * Opens each screen of the app under Robolectric with the extras it reads, and checks that it
 * shows its key views and the expected number of list rows. The open helper, which other test
 * classes call too, resets FileProvider's cached roots, points the given intent at the screen,
 * runs the full activity setup and calls Wait.settle before returning. Pictures for the crop and
 * preview screens come from writePicture. The last test drives two thumbnail adapters directly to
 * check that a rebound row ends up with the image of its latest item.
 */
package com.bratero.photoframesapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Adapters.Adapter_Rv_ChangeBg_FreeStyle;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_ChangeFrame;
import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.EditorKit;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.Models.FsBgItemModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Wait;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives real Bitmap drawing and PNG encoding, which the drawable and bitmap
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Sets the component on the caller's own intent, so an intent captured from another screen's
     * start can be passed straight in. FileProvider roots are forgotten first so that no folder
     * from an earlier test is reused. setup() carries the activity through create, start, resume
     * and visible, and Wait.settle runs before the activity is handed back.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        EditorKit.forgetFileProviderRoots();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle();
        return activity;
    }

    /**
     * Returns -1 when the list has no adapter yet, so a screen that never attached one is told
     * apart from an empty list, which gives 0. The id must name a RecyclerView on the activity.
     */
    static int rows(Activity activity, int recyclerId) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        return recyclerView.getAdapter() == null ? -1 : recyclerView.getAdapter().getItemCount();
    }

    /**
     * Writes a solid blue PNG of the given size to the app's cache folder and returns its path.
     * The name is fixed, so each call overwrites the previous picture, and the quality of 100 has
     * no effect on lossless PNG.
     */
    static String writePicture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void splashShowsItsStartButton() {
        // The splash reads no extras here; it must show its start button while keeping the ll_view
        // section gone.
        SplashScreen splash = open(SplashScreen.class, new Intent());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.startBtn).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_view).getVisibility());
    }

    @Test
    public void dashboardListsTheCategories() {
        DashboardActivity dashboard = open(DashboardActivity.class, new Intent());
        assertEquals(3, rows(dashboard, R.id.rv_categories));
    }

    @Test
    public void categoryShowsItsFrames() {
        // The catTitle extra chooses which frames are listed, and "Nature" is expected to hold
        // two.
        ViewCategoryActivity category = open(ViewCategoryActivity.class, new Intent().putExtra("catTitle", "Nature"));
        assertEquals(2, rows(category, R.id.recyclerView));
    }

    @Test
    public void selectBgShowsColoursAndGroups() {
        SelectBgActivity selectBg = open(SelectBgActivity.class, new Intent());
        // Thirteen colour rows and two background groups are expected.
        assertEquals(13, rows(selectBg, R.id.recyclerview1_colors_dsh));
        assertEquals(2, rows(selectBg, R.id.recyclerview2__cb));
    }

    @Test
    public void frameEditorOpensWithItsFrameAndOptions() {
        FrameEditorActivity editor = open(FrameEditorActivity.class, new Intent()
                .putExtra("framePath", "file:///android_asset/frames/love_1.png")
                .putExtra("catName", "Love").putExtra("imgGravity", "centre"));
        // The frame image loads asynchronously, so the test polls with Wait.until instead of
        // reading the drawable once. Seven option rows are expected below it.
        assertTrue(Wait.until(() -> ((ImageView) editor.findViewById(R.id.iv_card)).getDrawable() != null));
        assertEquals(7, rows(editor, R.id.recyclerView));
    }

    @Test
    public void freeStyleOpensWithItsBackgroundAndOptions() {
        FreeStyleActivity editor = open(FreeStyleActivity.class, new Intent()
                .putExtra("framePath", "file:///android_asset/backgrounds/patterns/p1.png"));
        assertTrue(Wait.until(() -> ((ImageView) editor.findViewById(R.id.iv_card)).getDrawable() != null));
        assertEquals(7, rows(editor, R.id.recyclerView));
    }

    @Test
    public void cropShowsThePictureAndItsOptions() throws Exception {
        CropImageActivity crop = open(CropImageActivity.class, new Intent().putExtra("imgPath", writePicture(60, 40)));
        // Unlike the editors, the crop view is read right after open without polling, so its
        // picture must be set during setup. Eight crop options are expected.
        assertNotNull(((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable());
        assertEquals(8, rows(crop, R.id.rv_crop_fragment));
    }

    @Test
    public void savedPreviewShowsTheImageAndShareTargets() throws Exception {
        SavedPreviewActivity preview = open(SavedPreviewActivity.class, new Intent().putExtra("imagePath", writePicture(30, 30)));
        // The 30 by 30 picture reaches the preview asynchronously. Seven share targets are
        // expected.
        assertTrue(Wait.until(() -> ((ImageView) preview.findViewById(R.id.imageView)).getDrawable() != null));
        assertEquals(7, rows(preview, R.id.rv_shareOptions));
    }

    @Test
    public void aRecycledThumbnailRowShowsOnlyItsLatestItem() {
        // A fresh Glide, so no thumbnail is in memory from an earlier test and loads stay async.
        Glide.tearDown();
        // A bare AppCompatActivity only supplies a context and theme. The list built from it is
        // never attached and only serves as the parent for the view holders.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<FramesModel> frames = new ArrayList<>();
        List<FsBgItemModel> backgrounds = new ArrayList<>();
        // Both adapters get the same two frame paths, so item 0 and item 1 differ in image while
        // the steps below run identically for each adapter.
        for (String path : new String[]{"frames/love_1.png", "frames/love_2.png"}) {
            FramesModel frame = new FramesModel();
            frame.setFramePath(path);
            frames.add(frame);
            FsBgItemModel background = new FsBgItemModel();
            background.setImgPath(path);
            backgrounds.add(background);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<RecyclerView.Adapter> adapters = List.of(new Adapter_Rv_ChangeFrame(activity, frames, position -> {
        }), new Adapter_Rv_ChangeBg_FreeStyle(activity, backgrounds, position -> {
        }));
        for (RecyclerView.Adapter adapter : adapters) {
            // Three holders of view type 0 are created. shown is a reference row for item 1,
            // recycled is the row that gets rebound, and other only makes the item-0 image finish
            // loading.
            RecyclerView.ViewHolder shown = adapter.createViewHolder(list, 0);
            RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, 0);
            RecyclerView.ViewHolder other = adapter.createViewHolder(list, 0);
            ImageView shownIcon = shown.itemView.findViewById(R.id.iv_icon);
            ImageView recycledIcon = recycled.itemView.findViewById(R.id.iv_icon);
            ImageView otherIcon = other.itemView.findViewById(R.id.iv_icon);
            adapter.bindViewHolder(shown, 1);
            assertTrue(Wait.until(() -> shownIcon.getDrawable() != null));
            // recycled is bound to item 0 and then, before that load can finish, bound again to
            // item 1.
            adapter.bindViewHolder(recycled, 0);
            adapter.bindViewHolder(recycled, 1);
            // Waiting for other's item-0 image gives the earlier item-0 request on recycled time
            // to complete as well, and settle drains what is left. A late load would therefore
            // have replaced recycled's drawable before the check below.
            adapter.bindViewHolder(other, 0);
            assertTrue(Wait.until(() -> otherIcon.getDrawable() != null));
            Wait.settle();
            // The check compares Bitmap identity: recycled must end with the same item-1 bitmap as
            // shown, not the item-0 one from its earlier binding.
            assertSame(((BitmapDrawable) shownIcon.getDrawable()).getBitmap(), ((BitmapDrawable) recycledIcon.getDrawable()).getBitmap());
        }
    }
}
