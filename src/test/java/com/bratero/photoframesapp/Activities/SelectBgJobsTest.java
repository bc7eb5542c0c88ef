/*
 * Drives the background picker through its three ways out: the Next button with an image, a colour
 * or nothing chosen; a gallery picture cropped into the free style editor; and the store button.
 * Each test gets its own freshly opened picker from the field. The helpers click rows in the
 * colour list or in the grid nested inside a background group, and let work settle after each tap.
 */
package com.bratero.photoframesapp.Activities;

import static com.bratero.photoframesapp.EditorKit.picture;
import static com.bratero.photoframesapp.EditorKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBgJobsTest {
    /**
     * JUnit creates a new instance for each test, so the screen opened here is never shared
     * between tests.
     */
    private final SelectBgActivity selectBg = ScreensTest.open(SelectBgActivity.class, new Intent());

    /**
     * Returns null when the tap starts nothing. getNextStartedActivity also takes the intent off
     * Robolectric's queue, so no started intent is read twice.
     */
    private Intent next() {
        selectBg.findViewById(R.id.fab_next).performClick();
        Wait.settle();
        return shadowOf(selectBg).getNextStartedActivity();
    }

    /**
     * group picks a row of the outer background list and position picks a cell in the grid inside
     * it. row() lays out the outer list first so that the inner grid exists and is bound before it
     * is laid out in turn.
     */
    private void pickImage(int group, int position) {
        RecyclerView grid = row(selectBg.findViewById(R.id.recyclerview2__cb), group).findViewById(R.id.gridview_row_rv2_dsh);
        row(grid, position).performClick();
        Wait.settle();
    }

    private void pickColour(int position) {
        row(selectBg.findViewById(R.id.recyclerview1_colors_dsh), position).performClick();
        Wait.settle();
    }

    @Test
    public void nextNeedsAnImageOrAColourAndTheLastChoiceWins() {
        // With nothing chosen, the tap starts nothing and shows a toast instead.
        assertNull(next());
        assertEquals("Please select an image first", ShadowToast.getTextOfLatestToast());

        // Group 1, cell 0 is the first abstract background, so the intent carries its asset path
        // with clr 0.
        pickImage(1, 0);
        Intent image = next();
        assertEquals(FreeStyleActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("file:///android_asset/backgrounds/abstract/a1.png", image.getStringExtra("framePath"));
        assertEquals(0, image.getIntExtra("clr", -1));

        // Choosing colour 2, red, replaces the image: clr carries the colour and framePath no
        // longer names a background file.
        pickColour(2);
        Intent colour = next();
        assertEquals(Color.RED, colour.getIntExtra("clr", 0));
        assertEquals("file:///android_asset/null", colour.getStringExtra("framePath"));

        // Picking an image again resets clr to 0, so the most recent choice decides what is sent.
        pickImage(0, 1);
        Intent again = next();
        assertEquals(0, again.getIntExtra("clr", -1));
        assertEquals("file:///android_asset/backgrounds/patterns/p2.png", again.getStringExtra("framePath"));
    }

    @Test
    public void aGalleryPictureIsCroppedIntoTheFreeStyleBackground() throws Exception {
        // The gallery button starts a media-store image pick for result under PICK_REQUEST. The
        // test answers it with an 80 by 60 magenta file.
        selectBg.findViewById(R.id.btn1_gallery_crt).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(selectBg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        assertEquals(SelectBgActivity.PICK_REQUEST, gallery.requestCode);
        Uri picked = Uri.fromFile(picture("gallery.png", 80, 60, Color.MAGENTA));
        shadowOf(selectBg).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // A good result sends the picture to the crop screen flagged isFromSB. The crop screen's
        // Done button then starts free style with isGalleryBg and finishes itself.
        Intent cropIntent = shadowOf(selectBg).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertTrue(cropIntent.getBooleanExtra("isFromSB", false));
        CropImageActivity crop = ScreensTest.open(CropImageActivity.class, cropIntent);
        crop.findViewById(R.id.buttonDone).performClick();
        Intent freeStyleIntent = shadowOf(crop).getNextStartedActivity();
        assertTrue(freeStyleIntent.getBooleanExtra("isGalleryBg", false));
        assertTrue(crop.isFinishing());

        FreeStyleActivity freeStyle = ScreensTest.open(FreeStyleActivity.class, freeStyleIntent);
        ImageView background = freeStyle.findViewById(R.id.iv_card);
        assertTrue(Wait.until(() -> background.getDrawable() != null));
        // A magenta pixel in the free style background shows that the gallery picture itself, not
        // an asset, reached the editor.
        assertEquals(Color.MAGENTA, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void storeIsComingSoon() {
        // The store button only shows a toast and leaves the picker open.
        selectBg.findViewById(R.id.btn2_store_crt).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertFalse(selectBg.isFinishing());
    }
}
