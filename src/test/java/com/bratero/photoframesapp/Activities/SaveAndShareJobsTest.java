/*
 * Robolectric tests for saving from both editors and for the preview screen that follows a save.
 * Each test instance installs a FakeMediaStore that records the rows the save writes. The save
 * helper drives the save dialog and returns the intent the editor starts next, which names the
 * preview activity and carries the saved file's path. The tests then decode that file and check
 * its size, leading byte, pixels and quality. The preview tests move a picture under the shared
 * Pictures folder and open SavedPreviewActivity on it, to check sharing, rating, the full-screen
 * view and leaving the screen.
 */
package com.bratero.photoframesapp.Activities;

import static com.bratero.photoframesapp.EditorKit.dialog;
import static com.bratero.photoframesapp.EditorKit.row;
import static com.bratero.photoframesapp.EditorKit.tap;
import static com.bratero.photoframesapp.EditorKit.tapItem;
import static com.bratero.photoframesapp.EditorKit.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.EditorKit;
import com.bratero.photoframesapp.FakeMediaStore;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareJobsTest {
    /**
     * The install is done per instance, so each test starts with an empty store whose rows the
     * first test reads for the is_pending flag.
     */
    private final FakeMediaStore mediaStore = FakeMediaStore.install();

    /**
     * Opens the frame editor on a frame asset with category and gravity extras. It waits until the
     * frame has a height and the surface matches it, so a save captures laid-out views.
     */
    private FrameEditorActivity frameEditor() {
        FrameEditorActivity editor = ScreensTest.open(FrameEditorActivity.class, new Intent()
                .putExtra("framePath", "file:///android_asset/frames/love_1.png")
                .putExtra("catName", "Love").putExtra("imgGravity", "centre"));
        View surface = editor.findViewById(R.id.rootView);
        ImageView frame = editor.findViewById(R.id.iv_card);
        assertTrue(Wait.until(() -> frame.getHeight() > 0 && surface.getHeight() == frame.getHeight()));
        return editor;
    }

    /** Saves through the save dialog: a quality button, a format radio, then Save. */
    private static Intent save(Activity editor, int qualityButton, int formatRadio) {
        editor.findViewById(R.id.saveBtn).performClick();
        Dialog dialog = dialog();
        tap(dialog, qualityButton);
        ((RadioButton) dialog.findViewById(formatRadio)).setChecked(true);
        tap(dialog, R.id.save_btn);
        // Saving finishes later, so this first waits with peek, which leaves the intent in place,
        // and then takes it with get. Consuming it means a second save in the same test finds only
        // its own intent.
        assertTrue(Wait.until(() -> shadowOf(editor).peekNextStartedActivity() != null));
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Reads the first four bytes and asserts all four arrived, so a short file fails here instead
     * of returning a partial header. The callers check byte 0: 0x89 starts a PNG signature and
     * 0xFF starts a JPEG.
     */
    private static byte[] head(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[4];
            assertEquals(4, in.read(bytes));
            return bytes;
        }
    }

    @Test
    public void theFrameEditorSavesWhatIsOnScreenAndOpensThePreview() throws Exception {
        FrameEditorActivity editor = frameEditor();
        tapMenu(editor, "Add Text");
        // The auto quality and the first format radio must together give a PNG named top_, then
        // eight digits, an underscore and six digits.
        Intent preview = save(editor, R.id.btn1_auto, R.id.radio_btn1);

        assertEquals(SavedPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Love", preview.getStringExtra("catName"));
        File saved = new File(preview.getStringExtra("imagePath"));
        assertTrue(saved.getName().matches("top_\\d{8}_\\d{6}\\.png"));
        assertEquals((byte) 0x89, head(saved)[0]);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        ImageView frame = editor.findViewById(R.id.iv_card);
        // The drawable's bounds are mapped through the image matrix to get the frame's on-screen
        // size. The saved picture must match that size within 1 px, so the save holds the shown
        // frame, not the whole view.
        RectF shown = new RectF(frame.getDrawable().getBounds());
        frame.getImageMatrix().mapRect(shown);
        assertEquals(shown.width(), picture.getWidth(), 1f);
        assertEquals(shown.height(), picture.getHeight(), 1f);
        // Points 4 px inside two opposite corners must be frame red, and the point at half width
        // and quarter height must be fully transparent. More than 10 dark pixels show the added
        // text was drawn in.
        assertTrue(isFrameRed(picture.getPixel(4, 4)));
        assertTrue(isFrameRed(picture.getPixel(picture.getWidth() - 4, picture.getHeight() - 4)));
        assertEquals(0, Color.alpha(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 4)));
        assertTrue("the text is in the picture", countDark(picture) > 10);
        assertEquals("Succeed! Image Saved to Gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_bg_transparent).getVisibility());
        // Waits for the first media store row to have is_pending set back to 0 once the save
        // completes. The selected item's frmBorder must also be left with no background.
        assertTrue(Wait.until(() -> mediaStore.rows.get(0).getAsInteger("is_pending") == 0));
        assertEquals(null, editor.mPhotoEditor.getRootView().findViewById(R.id.frmBorder).getBackground());
    }

    /**
     * Accepts only fully opaque pixels with red above 150 and green below 80. For example,
     * 0xFFC81E1E passes with red 200 and green 30.
     */
    private static boolean isFrameRed(int color) {
        return Color.alpha(color) == 255 && Color.red(color) > 150 && Color.green(color) < 80;
    }

    private static int countDark(Bitmap picture) {
        // Scans every pixel, column by column, counting the opaque ones whose three channels are
        // all below 60.
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++) {
                int c = picture.getPixel(x, y);
                if (Color.alpha(c) == 255 && Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60)
                    dark++;
            }
        return dark;
    }

    @Test
    public void qualityButtonsHighlightAndTheFormatAndQualityReachTheFile() throws Exception {
        FrameEditorActivity editor = frameEditor();
        editor.findViewById(R.id.saveBtn).performClick();
        Dialog dialog = dialog();
        // These are parallel arrays: auto, full HD, HD and HQ must set editor.quality to 100, 80,
        // 70 and 60. After each tap, only the tapped button may carry the primary colour, and
        // every other button must be transparent.
        int[] buttons = {R.id.btn1_auto, R.id.btn2_full_hd, R.id.btn3_hd, R.id.btn4_hq};
        int[] qualities = {100, 80, 70, 60};
        int primary = editor.getResources().getColor(R.color.primaryColor);
        for (int i = 0; i < buttons.length; i++) {
            tap(dialog, buttons[i]);
            assertEquals(qualities[i], editor.quality);
            for (int other : buttons)
                assertEquals(other == buttons[i] ? primary : Color.TRANSPARENT,
                        ((ColorDrawable) dialog.findViewById(other).getBackground()).getColor());
        }
        // The dialog is dismissed because save clicks saveBtn again and opens a fresh dialog.
        dialog.dismiss();

        // The second format radio must give a file ending in .jpg that starts with 0xFF.
        File best = new File(save(editor, R.id.btn1_auto, R.id.radio_btn2).getStringExtra("imagePath"));
        assertTrue(best.getName().endsWith(".jpg"));
        assertEquals((byte) 0xFF, head(best)[0]);
        long bestSize = best.length();
        // Names carry the time only to the second, so the test sleeps over a second to keep the
        // second file from reusing the first file's name.
        Thread.sleep(1100);
        File low = new File(save(editor, R.id.btn4_hq, R.id.radio_btn2).getStringExtra("imagePath"));
        // The same picture saved at quality 60 must come out smaller than at 100.
        assertTrue(low.length() < bestSize);
    }

    @Test
    public void theFreeStyleEditorSavesItsBackgroundAndItems() throws Exception {
        // Opened with only a blue colour and no framePath. Once the parent is laid out, the first
        // sticker is added.
        FreeStyleActivity editor = ScreensTest.open(FreeStyleActivity.class, new Intent().putExtra("clr", Color.BLUE));
        View parent = editor.findViewById(R.id.rl_parent);
        assertTrue(Wait.until(() -> parent.getHeight() > 0));
        tapMenu(editor, "Stickers");
        tapItem(dialog().findViewById(R.id.recyclerView), 0, 0);
        Intent preview = save(editor, R.id.btn3_hd, R.id.radio_btn1);
        Bitmap picture = BitmapFactory.decodeFile(preview.getStringExtra("imagePath"));
        // The saved picture must be exactly the size of rl_parent, blue at its corner and reddish
        // at its centre, where the sticker lies. The pixel's hex value is the failure message.
        assertEquals(parent.getWidth(), picture.getWidth());
        assertEquals(parent.getHeight(), picture.getHeight());
        assertEquals(Color.BLUE, picture.getPixel(2, 2));
        int sticker = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Integer.toHexString(sticker), Color.red(sticker) > 200 && Color.blue(sticker) < 150);
    }

    private SavedPreviewActivity preview() throws Exception {
        // A 60 by 40 cyan picture is moved into the external Pictures folder as top_1.png, so the
        // preview works on a shared path; the rename must succeed.
        File saved = EditorKit.picture("top_1.png", 60, 40, Color.CYAN);
        File shared = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "top_1.png");
        shared.getParentFile().mkdirs();
        assertTrue(saved.renameTo(shared));
        return ScreensTest.open(SavedPreviewActivity.class, new Intent().putExtra("imagePath", shared.getPath()).putExtra("catName", "Love"));
    }

    @Test
    public void thePreviewShowsTheImageAndSharesIt() throws Exception {
        SavedPreviewActivity preview = preview();
        ImageView image = preview.findViewById(R.id.imageView);
        assertTrue(Wait.until(() -> image.getDrawable() != null));
        assertTrue(((TextView) preview.findViewById(R.id.tv_image_path)).getText().toString().endsWith("top_1.png"));
        RecyclerView targets = preview.findViewById(R.id.rv_shareOptions);
        // Row 1's title is checked to confirm the order of the share targets.
        assertEquals("Instagram", ((TextView) row(targets, 1).findViewById(R.id.tv_title)).getText().toString());

        // Row 0 must open a chooser that wraps an ACTION_SEND with a content uri and read
        // permission. Decoding that stream proves the uri resolves to the picture.
        row(targets, 0).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(BitmapFactory.decodeStream(preview.getContentResolver().openInputStream(stream)));

        // Registers an activity that answers an image ACTION_SEND bound to one package. Row 2 then
        // sends straight to that package, not through a chooser.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Share";
        Intent toWhatsapp = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(toWhatsapp, whatsapp);
        row(targets, 2).performClick();
        Intent direct = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.whatsapp", direct.getPackage());

        // Row 1 ends in a chooser here.
        row(targets, 1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(preview).getNextStartedActivity().getAction());
    }

    @Test
    public void previewButtonsRatingAndFullScreenImage() throws Exception {
        SavedPreviewActivity preview = preview();
        // The rating button must start ACTION_VIEW on the app_url string.
        preview.findViewById(R.id.cv_ratingBtn).performClick();
        Intent rating = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals(preview.getString(R.string.app_url), rating.getDataString());

        // Tapping the image opens a dialog whose zoomable view loads the picture, and the close
        // button must dismiss it.
        preview.findViewById(R.id.rl_show_iv).performClick();
        Dialog full = dialog();
        ImageView zoomable = full.findViewById(R.id.iv_zoomable);
        assertTrue(Wait.until(() -> zoomable.getDrawable() != null));
        tap(full, R.id.close_btn_sq_iv);
        assertTrue(!full.isShowing());

        // Finish must start the dashboard with exactly the new-task and clear-task flags, and must
        // finish this screen.
        preview.findViewById(R.id.btn_finish).performClick();
        Intent dashboard = shadowOf(preview).getNextStartedActivity();
        assertEquals(new ComponentName(preview, DashboardActivity.class), dashboard.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());
        assertTrue(preview.isFinishing());

        // A second preview is opened because the first has finished; its edit button only has to
        // finish the screen.
        SavedPreviewActivity again = preview();
        again.findViewById(R.id.btn_edit).performClick();
        assertTrue(again.isFinishing());
    }
}
