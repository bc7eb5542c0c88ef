/*
 * Robolectric tests that open FrameEditorActivity on a Love frame asset and drive its menus,
 * dialogs and photo option bar. They check frame sizing, added photos and their options, text
 * styling, stickers and overlays, backgrounds and the exit prompt. Local helpers build small test
 * bitmaps, touch at a view's centre, long-press by advancing the main looper, and move seek bars
 * so that their release callback fires.
 */
package com.bratero.photoframesapp.Activities;

import static com.bratero.photoframesapp.EditorKit.dialog;
import static com.bratero.photoframesapp.EditorKit.isGray;
import static com.bratero.photoframesapp.EditorKit.pickFromGallery;
import static com.bratero.photoframesapp.EditorKit.picture;
import static com.bratero.photoframesapp.EditorKit.tap;
import static com.bratero.photoframesapp.EditorKit.tapItem;
import static com.bratero.photoframesapp.EditorKit.tapMenu;
import static com.bratero.photoframesapp.EditorKit.tapRow;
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
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.CustomUis.CustomZoomImageView;
import com.bratero.photoframesapp.EditorPlugin.MagicZTextView;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditorView;
import com.bratero.photoframesapp.EditorPlugin.ViewType;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Wait;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Native graphics mode makes Robolectric really draw bitmaps and apply colour filters, which the
 * pixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly opened
     * editor.
     */
    private final FrameEditorActivity editor = ScreensTest.open(FrameEditorActivity.class, new Intent()
            .putExtra("framePath", "file:///android_asset/frames/love_1.png")
            .putExtra("catName", "Love").putExtra("imgGravity", "centre"));
    private final ImageView frame = editor.findViewById(R.id.iv_card);
    private final PhotoEditorView surface = editor.findViewById(R.id.rootView);

    /**
     * Throws ClassCastException if the image view holds anything other than a BitmapDrawable.
     */
    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A picture whose left half is red and right half blue. */
    static Bitmap halves() {
        // 40 by 20 pixels: columns 0 to 19 are red and 20 to 39 blue, so (5,10) is red and (35,10)
        // blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++)
                bitmap.setPixel(x, y, Color.RED);
        return bitmap;
    }

    static void touch(View view, int action) {
        // Down and event times are both now, with the single pointer at the view's centre.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        // Moving the clock past the long-press timeout lets the posted long-press callback run
        // before ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(view, MotionEvent.ACTION_UP);
        Wait.settle();
    }

    static void slide(Dialog dialog, int seekBarId, int progress) {
        SeekBar seekBar = dialog.findViewById(seekBarId);
        seekBar.setProgress(progress);
        // setProgress does not call the tracking callbacks, so onStopTrackingTouch is called
        // directly to run code that acts on release.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    private CustomZoomImageView addPhoto() throws Exception {
        tapMenu(editor, "Add Image");
        pickFromGallery(editor, 100, picture("photo.png", 200, 100, Color.BLUE));
        RelativeLayout photos = editor.findViewById(R.id.rl_multi_img);
        // The newest photo is the last child, which is why this child is returned.
        return (CustomZoomImageView) photos.getChildAt(photos.getChildCount() - 1);
    }

    private void photoOption(String title) {
        tapRow(editor.findViewById(R.id.rv_userImgOpts), title);
    }

    private MagicZTextView addText() {
        tapMenu(editor, "Add Text");
        // Text graphics are read from whichever graphic the editor now treats as its root view.
        return editor.mPhotoEditor.getTextView(editor.mPhotoEditor.getRootView());
    }

    @Test
    public void theFrameShowsSizesTheEditorAndCanBeReplaced() {
        assertTrue(Wait.until(() -> frame.getDrawable() != null));
        // The frame asset loads 300 pixels wide; the frame chosen next loads 400 wide.
        assertEquals(300, bitmapOf(frame).getWidth());
        // The editing surface takes the frame's laid-out size once the frame image is shown.
        assertTrue(Wait.until(() -> surface.getLayoutParams().height == frame.getHeight()));
        assertEquals(frame.getWidth(), surface.getLayoutParams().width);

        tapMenu(editor, "Frame");
        tapItem(dialog().findViewById(R.id.recyclerView), 1, R.id.mcv_item);
        assertTrue(Wait.until(() -> bitmapOf(frame).getWidth() == 400));
    }

    @Test
    public void anAddedPhotoSitsCentredAtFortyPercentUnderADimmedFrameAndIsTheOneItsOptionsActOn() throws Exception {
        CustomZoomImageView photo = addPhoto();
        Bitmap picked = photo.getBitmapResource();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        // The 200 by 100 photo is shown at 40 percent, 80 by 40, with margins frame width/2 - 40
        // and frame height/2 - 20.
        assertEquals((int) (picked.getWidth() * 0.4), params.width);
        assertEquals((int) (picked.getHeight() * 0.4), params.height);
        assertEquals(frame.getWidth() / 2 - params.width / 2, params.leftMargin);
        assertEquals(frame.getHeight() / 2 - params.height / 2, params.topMargin);
        // Half alpha on the frame is what "dimmed" means here.
        assertEquals(0.5f, frame.getAlpha(), 0f);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cv_userImgOpts).getVisibility());
        assertSame(photo, editor.userImgView);

        CustomZoomImageView second = addPhoto();
        assertSame(second, editor.userImgView);
        // Remove acts on the newest photo, leaving the first one as the only child.
        photoOption("Remove");
        RelativeLayout photos = editor.findViewById(R.id.rl_multi_img);
        assertEquals(1, photos.getChildCount());
        assertSame(photo, photos.getChildAt(0));
    }

    @Test
    public void adjustFiltersAndGrayHalves() throws Exception {
        CustomZoomImageView photo = addPhoto();
        photo.setImageBitmap(halves());
        photoOption("Adjust");
        Dialog adjust = dialog();
        slide(adjust, R.id.seekbar_saturation, 0);
        assertNotNull(photo.getColorFilter());
        // The filter is cleared between slides so that each assertNotNull proves the new slide set
        // a filter again.
        photo.clearColorFilter();
        slide(adjust, R.id.seekbar_brightness, 150);
        assertNotNull(photo.getColorFilter());
        photo.clearColorFilter();
        slide(adjust, R.id.seekbar_hue, 50);
        assertNotNull(photo.getColorFilter());

        tap(adjust, R.id.btn2_left);
        Bitmap left = photo.getBitmapResource();
        // The left button grays only columns 0 to 19 and leaves (35,10) pure blue.
        assertTrue(isGray(left.getPixel(5, 10)));
        assertEquals(Color.BLUE, left.getPixel(35, 10));
        tap(adjust, R.id.btn3_right);
        // Red back at (5,10) shows that each region button starts from the unfiltered picture
        // instead of stacking on the last result.
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(5, 10));
        assertTrue(isGray(photo.getBitmapResource().getPixel(35, 10)));
        tap(adjust, R.id.btn4_top);
        // The top button affects row 2 and leaves row 18 red; the bottom button does the reverse.
        assertTrue(isGray(photo.getBitmapResource().getPixel(5, 2)));
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(5, 18));
        tap(adjust, R.id.btn5_bottom);
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(5, 2));
        assertTrue(isGray(photo.getBitmapResource().getPixel(5, 18)));
        tap(adjust, R.id.btn6_full);
        assertTrue(isGray(photo.getBitmapResource().getPixel(35, 18)));
        tap(adjust, R.id.btn1_cancel);
        // Cancel restores both original halves.
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(5, 10));
        assertEquals(Color.BLUE, photo.getBitmapResource().getPixel(35, 10));
    }

    @Test
    public void blurShowsItsRadiusAndTheFullCardKeepsThePhotoSharp() throws Exception {
        CustomZoomImageView photo = addPhoto();
        photo.setImageBitmap(halves());
        // The gray filter is set so that the next assertion can show that opening Blur clears it.
        photo.setColorFilter(Color.GRAY);
        photoOption("Blur");
        Dialog blur = dialog();
        assertNull(photo.getColorFilter());
        ((SeekBar) blur.findViewById(R.id.seekbar_blur)).setProgress(7);
        // The label shows the raw progress value.
        assertEquals("7", ((TextView) blur.findViewById(R.id.tv_blur)).getText().toString());
        tap(blur, R.id.mcv1_full);
        // Columns 19 and 20 stay pure red and pure blue, so the boundary is not blurred after the
        // full-card choice.
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(19, 10));
        assertEquals(Color.BLUE, photo.getBitmapResource().getPixel(20, 10));
    }

    @Test
    public void cropReplaceFlipRemoveAndClose() throws Exception {
        CustomZoomImageView photo = addPhoto();
        photoOption("Crop");
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Crop uses request code 998 and Replace uses 997, and each result is matched by that
        // code.
        assertEquals(998, crop.requestCode);
        assertNotNull(crop.intent.getStringExtra("imgPath"));
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("cropped.png", 30, 30, Color.GREEN))));
        // The cropped 30 by 30 green picture comes back as the result's data Uri.
        assertTrue(Wait.until(() -> photo.getBitmapResource().getPixel(15, 15) == Color.GREEN));

        Bitmap before = photo.getBitmapResource();
        photoOption("Replace");
        pickFromGallery(editor, 997, picture("other.png", 50, 50, Color.YELLOW));
        assertNotSame(before, photo.getBitmapResource());
        // Replace swaps the bitmap in place and adds no new child.
        assertEquals(1, ((RelativeLayout) editor.findViewById(R.id.rl_multi_img)).getChildCount());

        photo.setImageBitmap(halves());
        photoOption("Flip H");
        // One horizontal flip moves blue into the left half, and a second flip restores red.
        assertEquals(Color.BLUE, photo.getBitmapResource().getPixel(5, 10));
        photoOption("Flip H");
        assertEquals(Color.RED, photo.getBitmapResource().getPixel(5, 10));
        // A 1 by 2 bitmap with red above blue, so a vertical flip puts blue at (0,0).
        photo.setImageBitmap(Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 1, 2, Bitmap.Config.ARGB_8888));
        photoOption("Flip V");
        assertEquals(Color.BLUE, photo.getBitmapResource().getPixel(0, 0));

        View bar = editor.findViewById(R.id.cv_userImgOpts);
        photoOption("Close");
        // Two seconds of looper time let the bar's hiding finish before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, bar.getVisibility());

        // Touching a photo selects it again and shows the bar.
        touch(photo, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, bar.getVisibility());
        photoOption("Remove");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((RelativeLayout) editor.findViewById(R.id.rl_multi_img)).getChildCount());
        // Removing the last photo restores full frame alpha and hides the bar.
        assertEquals(1f, frame.getAlpha(), 0f);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void addTextThenEditItByLongPress() {
        MagicZTextView text = addText();
        assertEquals("click & hold to edit text", text.getText().toString());
        assertEquals(ViewType.TEXT, editor.mPhotoEditor.getViewType());
        RecyclerView menu = editor.findViewById(R.id.recyclerView);
        // While a text is selected the menu has 8 entries, and "back" brings it to 7.
        assertEquals(8, menu.getAdapter().getItemCount());

        View root = editor.mPhotoEditor.getRootView();
        longPress(root);
        DialogFragment textEditor = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(
                com.bratero.photoframesapp.Fragments.TextEditorDialogFragment.TAG);
        EditText input = textEditor.getView().findViewById(R.id.add_text_edit_text);
        // The editor opens empty, not prefilled with the placeholder, and Done with empty input
        // keeps the placeholder.
        assertEquals("", input.getText().toString());
        textEditor.getView().findViewById(R.id.add_text_done_tv).performClick();
        Wait.settle();
        assertEquals("click & hold to edit text", text.getText().toString());

        longPress(root);
        textEditor = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(
                com.bratero.photoframesapp.Fragments.TextEditorDialogFragment.TAG);
        ((EditText) textEditor.getView().findViewById(R.id.add_text_edit_text)).setText("Happy day");
        textEditor.getView().findViewById(R.id.add_text_done_tv).performClick();
        Wait.settle();
        assertEquals("Happy day", text.getText().toString());

        tapMenu(editor, "back");
        assertEquals(7, menu.getAdapter().getItemCount());
    }

    @Test
    public void fontsAndFormat() {
        MagicZTextView text = addText();
        Typeface original = text.getTypeface();
        tapMenu(editor, "Fonts");
        Dialog fonts = dialog();
        // Tapping font 0 changes the typeface, and Close puts back Typeface.DEFAULT.
        tapItem(fonts.findViewById(R.id.recyclerView), 0, 0);
        assertNotSame(original, text.getTypeface());
        tap(fonts, R.id.closeBtn);
        assertSame(Typeface.DEFAULT, text.getTypeface());

        tapMenu(editor, "Format");
        Dialog format = dialog();
        tap(format, R.id.btn1_bold);
        assertTrue(text.getTypeface().isBold());
        tap(format, R.id.btn2_italic);
        assertTrue(text.getTypeface().isItalic());
        tap(format, R.id.btn3_underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        tap(format, R.id.btn4_strike);
        assertTrue((text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        tap(format, R.id.btn5_align_left);
        int left = text.getGravity();
        tap(format, R.id.btn7_align_right);
        assertTrue(left != text.getGravity());
        tap(format, R.id.btn6_align_centre);
        // Centre alignment is checked through the horizontal gravity bits only.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(format, R.id.btn8_normal);
        // Normal clears the underline and strike flags and the bold style.
        assertEquals(0, text.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        assertFalse(text.getTypeface() != null && text.getTypeface().isBold());

        float size = text.getTextSize();
        ((SeekBar) format.findViewById(R.id.seekbar_text_size)).setProgress((int) size + 10);
        assertNotEquals(size, text.getTextSize());
        ((SeekBar) format.findViewById(R.id.seekbar_letterSpace)).setProgress(40);
        assertTrue(text.getLetterSpacing() > 0);
        ((SeekBar) format.findViewById(R.id.seekbar_lineSpace)).setProgress(30);
        // Line spacing progress is used as the extra spacing unchanged: 30 gives 30f.
        assertEquals(30f, text.getLineSpacingExtra(), 0f);
    }

    /**
     * Exact float comparison, with the unchanged value named in the failure message.
     */
    private static void assertNotEquals(float unexpected, float actual) {
        assertTrue(unexpected + " unchanged", unexpected != actual);
    }

    private void tapSwatch(Dialog dialog, int position) {
        // Positions used here: 1 is black, 2 red and 4 yellow.
        tapItem(dialog.findViewById(R.id.rv_colors), position, R.id.mcv_item);
    }

    @Test
    public void colourStrokeNeonTextBgAndShadow() {
        MagicZTextView text = addText();
        tapMenu(editor, "Color");
        tapSwatch(dialog(), 2);
        int chosen = text.getCurrentTextColor();
        assertEquals(Color.RED, chosen);

        tapMenu(editor, "Stroke");
        Dialog stroke = dialog();
        ((SeekBar) stroke.findViewById(R.id.seekbar_stroke)).setProgress(5);
        // Stroke progress is used as the stroke width unchanged, and picking a colour keeps that
        // width.
        assertEquals(5f, text.getStrokeWidth(), 0f);
        tapSwatch(stroke, 1);
        assertEquals(Integer.valueOf(Color.BLACK), text.getStrokeColor());
        assertEquals(5f, text.getStrokeWidth(), 0f);
        ((SeekBar) stroke.findViewById(R.id.seekbar_alpha)).setProgress(50);
        // Alpha progress 50 gives view alpha 0.5.
        assertEquals(0.5f, text.getAlpha(), 0.01f);
        ((SwitchCompat) stroke.findViewById(R.id.switch_fill_text)).setChecked(true);
        // Turning on the fill switch makes the text colour transparent, so only the stroke shows.
        assertEquals(Color.TRANSPARENT, text.getCurrentTextColor());
        tap(stroke, R.id.closeBtn);
        // Close resets the stroke width to 0.
        assertEquals(0f, text.getStrokeWidth(), 0f);

        tapMenu(editor, "Neon");
        Dialog neon = dialog();
        ((SeekBar) neon.findViewById(R.id.seekbar_blur)).setProgress(8);
        assertEquals(8f, text.getShadowRadius(), 0f);
        assertEquals(2f, text.getStrokeWidth(), 0f);
        // Blur progress 8 sets shadow radius 8 and stroke width 2, and the label reads "20 %".
        assertEquals("20 %", ((TextView) neon.findViewById(R.id.tv_value)).getText().toString());
        tapSwatch(neon, 4);
        assertEquals(Color.YELLOW, text.getShadowColor());
        tap(neon, R.id.doneBtn);

        tapMenu(editor, "Text Bg");
        Dialog textBg = dialog();
        tap(textBg, R.id.roundBtn3);
        ((SeekBar) textBg.findViewById(R.id.seekbar_blur)).setProgress(10);
        // A rounded shape plus the seek bar gives a MaterialShapeDrawable background, and swatch 2
        // fills it red.
        assertTrue(text.getBackground() instanceof MaterialShapeDrawable);
        tapSwatch(textBg, 2);
        assertEquals(Color.RED, ((MaterialShapeDrawable) text.getBackground()).getFillColor().getDefaultColor());
        tap(textBg, R.id.doneBtn);

        tapMenu(editor, "Shadow");
        Dialog shadow = dialog();
        ((SeekBar) shadow.findViewById(R.id.seekbar_x)).setProgress(12);
        ((SeekBar) shadow.findViewById(R.id.seekbar_blur)).setProgress(6);
        tapSwatch(shadow, 1);
        // The x seek bar gives a nonzero shadow offset, and the blur seek bar a positive radius.
        assertTrue(text.getShadowDx() != 0);
        assertTrue(text.getShadowRadius() > 0);
        assertEquals(Color.BLACK, text.getShadowColor());
    }

    @Test
    public void textOptionsOpenNothingWhileAStickerUnderTheTextMenuIsSelected() {
        addText();
        View textRoot = editor.mPhotoEditor.getRootView();
        tapMenu(editor, "back");
        tapMenu(editor, "Stickers");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        assertTrue(Wait.until(() -> editor.mPhotoEditor.getViewType() == ViewType.STICKER));
        View sticker = editor.mPhotoEditor.getRootView();
        // Tapping the text and then the sticker leaves the sticker as the editor's root view.
        for (View graphic : new View[]{textRoot, sticker}) {
            touch(graphic, MotionEvent.ACTION_DOWN);
            touch(graphic, MotionEvent.ACTION_UP);
            Wait.settle();
        }
        assertSame(sticker, editor.mPhotoEditor.getRootView());
        Dialog before = dialog();
        for (String option : new String[]{"Fonts", "Format", "Color", "Stroke", "Neon", "Text Bg", "Shadow"}) {
            tapMenu(editor, option);
            // The latest dialog stays the same object, so no text option opened a dialog while a
            // sticker is selected.
            assertSame(option, before, dialog());
        }
    }

    @Test
    public void stickersTypographyAndOverlaysAreAdded() {
        int children = surface.getChildCount();
        tapMenu(editor, "Stickers");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        // Each added sticker, typography item, border or light adds one child to the surface.
        assertTrue(Wait.until(() -> surface.getChildCount() == children + 1));
        tapMenu(editor, "Typography");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        assertTrue(Wait.until(() -> surface.getChildCount() == children + 2));
        tapMenu(editor, "OverLays");
        tapMenu(editor, "Borders");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        assertTrue(Wait.until(() -> surface.getChildCount() == children + 3));
        tapMenu(editor, "Lights");
        tapItem(dialog().findViewById(R.id.recyclerView), 1, 0);
        assertTrue(Wait.until(() -> surface.getChildCount() == children + 4));
        // The overlay's image is read through the editor's current root view.
        ImageView overlay = editor.mPhotoEditor.getUserImageView(editor.mPhotoEditor.getRootView());
        assertNotNull(overlay.getDrawable());

        tapMenu(editor, "back");
        tapMenu(editor, "Background");
        tapMenu(editor, "Patterns");
        tapItem(dialog().findViewById(R.id.recyclerView), 1, R.id.mcv_item);
        // Pattern 1 replaces the frame bitmap with a 360-wide image, and its green channel at
        // (5,5) must be within 2 of the colour given.
        assertTrue(Wait.until(() -> bitmapOf(frame).getWidth() == 360));
        assertEquals(Color.green(0xFFC8E6C9), Color.green(bitmapOf(frame).getPixel(5, 5)), 2);
    }

    @Test
    public void backAsksBeforeLeaving() {
        editor.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        assertEquals("Are you sure you want to exit and leave the editing",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the prompt and leaves the activity running; the positive
        // button finishes it.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Wait.settle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.settle();
        assertTrue(editor.isFinishing());
    }
}
