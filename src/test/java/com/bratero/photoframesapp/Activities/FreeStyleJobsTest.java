/*
 * Robolectric tests that drive FreeStyleActivity through its bottom menu, dialogs, gallery picker
 * and touch events, then check pixels and layout sizes on the background ImageView and the editing
 * surface above it. Each test gets a fresh editor opened on a pattern asset through the field
 * initialisers. The helpers add a red photo and render its maskable layout at a fixed size, so
 * masks can be checked by probing single pixels. Work the editor does later is awaited with
 * Wait.until, which polls a condition, or with Wait.settle, before any assertion runs.
 */
package com.bratero.photoframesapp.Activities;

import static com.bratero.photoframesapp.Activities.FrameEditorJobsTest.bitmapOf;
import static com.bratero.photoframesapp.Activities.FrameEditorJobsTest.slide;
import static com.bratero.photoframesapp.Activities.FrameEditorJobsTest.touch;
import static com.bratero.photoframesapp.EditorKit.dialog;
import static com.bratero.photoframesapp.EditorKit.pickFromGallery;
import static com.bratero.photoframesapp.EditorKit.picture;
import static com.bratero.photoframesapp.EditorKit.row;
import static com.bratero.photoframesapp.EditorKit.tap;
import static com.bratero.photoframesapp.EditorKit.tapItem;
import static com.bratero.photoframesapp.EditorKit.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditorView;
import com.bratero.photoframesapp.EditorPlugin.ViewType;
import com.bratero.photoframesapp.FakeMediaStore;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Native graphics mode makes drawing and decoding produce real pixel values, and every colour
 * probe in these tests relies on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeStyleJobsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own activity. Field
     * initialisers run in declaration order, so the two view fields below must stay after this
     * one.
     */
    private final FreeStyleActivity editor = ScreensTest.open(FreeStyleActivity.class, new Intent()
            .putExtra("framePath", "file:///android_asset/backgrounds/patterns/p1.png"));
    private final ImageView background = editor.findViewById(R.id.iv_card);
    private final PhotoEditorView surface = editor.findViewById(R.id.rootView);

    /**
     * Counts the rows of the editor's bottom menu, which the tests use to tell its modes apart: 7
     * rows with nothing or an image selected, 8 after Add Text.
     */
    private int menuSize() {
        return ((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Adds a photo through the picker and paints it red, as the shadowed MediaStore gives a blank one. */
    private ImageView addPhoto() throws Exception {
        tapMenu(editor, "Add Image");
        pickFromGallery(editor, 100, picture("photo.png", 100, 100, Color.RED));
        // The picker result is handled later, so this waits until the editor reports an image item
        // before reading its view.
        assertTrue(Wait.until(() -> editor.mPhotoEditor.getViewType() == ViewType.IMAGE));
        ImageView photo = editor.mPhotoEditor.getUserImageView(editor.mPhotoEditor.getRootView());
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        photo.setImageBitmap(red);
        return photo;
    }

    /**
     * Forces an exact 120 by 120 measure and layout on the current item's maskable layout and
     * draws it into a bitmap. This gives fixed probe points whatever the screen size: the corners
     * (2,2) and (2,118) against the centre (60,60) and the top centre (60,10).
     */
    private Bitmap drawMask() {
        View masked = editor.mPhotoEditor.getMaskableFrameLayout(editor.mPhotoEditor.getRootView());
        masked.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        masked.layout(0, 0, 120, 120);
        Bitmap drawn = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        masked.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void theBackgroundShowsAndSizesTheEditor() {
        // Polls until the background has been decoded and laid out. The surface must then be as
        // tall as the background, which shows the editor sizes its surface from the background.
        assertTrue(Wait.until(() -> background.getDrawable() != null && background.getHeight() > 0));
        assertEquals(360, bitmapOf(background).getWidth());
        assertEquals(background.getHeight(), surface.getHeight());
        assertEquals(7, menuSize());
    }

    @Test
    public void aChosenColourIsTheBackgroundWhenNoImageWas() {
        // The framePath names no picture, so the red colour extra must fill the card; the card
        // must also be laid out with a height, and the surface must take that height.
        FreeStyleActivity colour = ScreensTest.open(FreeStyleActivity.class, new Intent()
                .putExtra("clr", Color.RED).putExtra("framePath", "file:///android_asset/null"));
        ImageView card = colour.findViewById(R.id.iv_card);
        assertEquals(Color.RED, bitmapOf(card).getPixel(10, 10));
        assertTrue(card.getHeight() > 0);
        assertEquals(card.getHeight(), colour.findViewById(R.id.rootView).getHeight());
    }

    @Test
    public void anAddedPhotoIsMaskedByShapeAndDrip() throws Exception {
        addPhoto();
        assertEquals(7, menuSize());
        // Once a photo is selected, the menu still has 7 rows, but row 1 reads Replace; the tests
        // use this to detect the image menu.
        assertEquals("Replace", ((TextView) row(editor.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_title)).getText().toString());

        tapMenu(editor, "Shape");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        // With the first shape, the corner (2,2) must turn transparent while the centre stays red.
        // The mask is applied later, hence the wait.
        assertTrue(Wait.until(() -> Color.alpha(drawMask().getPixel(2, 2)) == 0));
        assertEquals(Color.RED, drawMask().getPixel(60, 60));

        tapMenu(editor, "Drip Effect");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        // With the first drip, the bottom-left corner (2,118) is cut away while the top centre
        // (60,10) keeps the photo's red.
        assertTrue(Wait.until(() -> Color.alpha(drawMask().getPixel(2, 118)) == 0));
        assertEquals(Color.RED, drawMask().getPixel(60, 10));
    }

    @Test
    public void adjustBlurCropAndReplaceThePhoto() throws Exception {
        ImageView photo = addPhoto();
        tapMenu(editor, "Adjust");
        // Dragging saturation to 0 must leave a colour filter on the photo.
        slide(dialog(), R.id.seekbar_saturation, 0);
        assertNotNull(photo.getColorFilter());
        tap(dialog(), R.id.doneBtn);

        tapMenu(editor, "Blur");
        Dialog blur = dialog();
        ((SeekBar) blur.findViewById(R.id.seekbar_blur)).setProgress(9);
        assertEquals("9", ((TextView) blur.findViewById(R.id.tv_blur)).getText().toString());
        tap(blur, R.id.mcv1_full);
        assertEquals(Color.RED, bitmapOf(photo).getPixel(50, 50));
        tap(blur, R.id.doneBtn);

        tapMenu(editor, "Crop");
        // Crop must launch CropImageActivity for a result with request code 998. The test returns
        // a 30 by 30 green picture as that result, then waits for the centre pixel (15,15) to turn
        // green.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(998, crop.requestCode);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("cropped.png", 30, 30, Color.GREEN))));
        assertTrue(Wait.until(() -> bitmapOf(photo).getPixel(15, 15) == Color.GREEN));

        // Replace goes through the picker with request code 999. The check compares bitmap
        // identity, not pixels.
        Bitmap before = bitmapOf(photo);
        tapMenu(editor, "Replace");
        pickFromGallery(editor, 999, picture("other.png", 40, 40, Color.YELLOW));
        assertTrue(Wait.until(() -> bitmapOf(photo) != before));
    }

    @Test
    public void cropStartsNothingWhenTheGalleryRefusesThePhoto() throws Exception {
        // The refusing provider is registered under the MediaStore authority before the photo is
        // added. Adding still succeeds, as addPhoto asserts, but Crop must then start no activity
        // at all.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        addPhoto();
        tapMenu(editor, "Crop");
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    /** A gallery that takes no picture, as when storage access is denied. */
    public static class RefusingMediaStore extends FakeMediaStore {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            throw new SecurityException("storage access denied");
        }
    }

    @Test
    public void aPhotoCopiedUnderPicturesBeforeQIsAddedWhenItsFoldersAreNew() {
        // The folder path ends in .nomedia under uploads. Its parent must not exist yet, so the
        // save has to create the directories, after which the .nomedia directory itself must list
        // exactly one copied file.
        String folder = editor.getString(R.string.app_folder_name) + "/uploads/.nomedia";
        File copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        assertFalse(copies.getParentFile().exists());
        editor.saveSelectedImage(folder, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), true, false);
        assertTrue(Wait.until(() -> editor.mPhotoEditor.getViewType() == ViewType.IMAGE));
        assertEquals(1, copies.list().length);
    }

    @Test
    public void blurBgActsOnTheBackground() {
        assertTrue(Wait.until(() -> background.getDrawable() != null));
        // Pixel (5,5) is recorded before the background is blurred, so it can be compared
        // afterwards. With progress 4 and the full option applied, that pixel is expected to keep
        // its colour.
        int colour = bitmapOf(background).getPixel(5, 5);
        tapMenu(editor, "Background");
        tapMenu(editor, "Blur Bg");
        Dialog blur = dialog();
        ((SeekBar) blur.findViewById(R.id.seekbar_blur)).setProgress(4);
        assertEquals("4", ((TextView) blur.findViewById(R.id.tv_blur)).getText().toString());
        tap(blur, R.id.mcv1_full);
        assertEquals(colour, bitmapOf(background).getPixel(5, 5));
    }

    @Test
    public void resizePresetsFollowTheirRules() {
        assertTrue(Wait.until(() -> background.getHeight() > 0));
        int width = background.getWidth();
        int height = background.getHeight();
        tapMenu(editor, "Resize");
        RecyclerView presets = dialog().findViewById(R.id.recyclerView);
        // Each pair is a preset style number and its expected height, tapped at row style minus
        // one. If the height were 640, style 3 expects 640 + 160 = 800, style 10 expects 320 and
        // style 11 expects 960, while style 2 takes the width. The width never changes, and the
        // background and surface must share one LayoutParams object.
        int[][] styleAndHeight = {{1, height}, {2, width}, {3, height + height / 4}, {10, height - height / 2}, {11, height + height / 2}};
        for (int[] rule : styleAndHeight) {
            tapItem(presets, rule[0] - 1, 0);
            assertEquals("style " + rule[0], rule[1], background.getLayoutParams().height);
            assertEquals(width, background.getLayoutParams().width);
            assertSame(background.getLayoutParams(), surface.getLayoutParams());
        }
    }

    @Test
    public void selectionSwitchesTheMenuAndTheBackgroundClearsIt() throws Exception {
        addPhoto();
        // The photo's root view is kept so it can be touched later and so the test can check that
        // the same item is selected again.
        View photoRoot = editor.mPhotoEditor.getRootView();
        // Back leaves the image menu, and Add Text then switches to the 8-row text menu.
        tapMenu(editor, "back");
        tapMenu(editor, "Add Text");
        assertEquals(8, menuSize());
        // A down event on the background clears the selection, which restores the 7-row menu that
        // starts with Add Image.
        touch(background, MotionEvent.ACTION_DOWN);
        Wait.settle();
        assertEquals(7, menuSize());
        assertEquals("Add Image", ((TextView) row(editor.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_title)).getText().toString());
        // A down and up pair on the photo selects it again, so Replace returns and the editor's
        // current root is the same view object.
        touch(photoRoot, MotionEvent.ACTION_DOWN);
        touch(photoRoot, MotionEvent.ACTION_UP);
        Wait.settle();
        assertEquals("Replace", ((TextView) row(editor.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_title)).getText().toString());
        assertSame(photoRoot, editor.mPhotoEditor.getRootView());
    }

    @Test
    public void stickersAndBackgroundsAndBack() {
        // The child count is recorded first, because adding the second sticker must add exactly
        // one child to the surface.
        int children = surface.getChildCount();
        tapMenu(editor, "Stickers");
        tapItem(dialog().findViewById(R.id.recyclerView), 1, 0);
        assertTrue(Wait.until(() -> surface.getChildCount() == children + 1));
        assertTrue(Wait.until(() -> background.getDrawable() != null));
        Bitmap before = bitmapOf(background);
        tapMenu(editor, "Background");
        // Background opens a submenu, Abstract opens its picker, and the first item is tapped on
        // its mcv_item view. A new bitmap object on the background shows the change.
        tapMenu(editor, "Abstract");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, R.id.mcv_item);
        assertTrue(Wait.until(() -> bitmapOf(background) != before));
        assertNotSame(before, bitmapOf(background));

        // Back asks for confirmation in an AlertDialog, and its positive button must finish the
        // activity.
        editor.onBackPressed();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.settle();
        assertTrue(editor.isFinishing());
    }
}
