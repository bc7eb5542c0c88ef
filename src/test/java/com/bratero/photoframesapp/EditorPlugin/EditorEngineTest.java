/*
 * Drives the photo editor under Robolectric with native graphics. Each test builds a real activity
 * hosting a PhotoEditorView, adds text, stickers or masked photos through PhotoEditor, and then
 * feeds it synthetic touches or draws views into bitmaps to check the result pixel by pixel.
 * Selection changes are seen through a listener that logs every callback into a shared list. The
 * helper box counts as shown when its border view has a background. Other tests cover saving
 * through the fake MediaStore, trimming transparent borders, the outlined text view and the
 * squaring measure helper.
 */
package com.bratero.photoframesapp.EditorPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratero.photoframesapp.FakeMediaStore;
import com.bratero.photoframesapp.Fragments.ParentFragment;
import com.bratero.photoframesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorEngineTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, editor and
     * selection log.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final PhotoEditorView editorView = new PhotoEditorView(activity);
    private final PhotoEditor editor = new PhotoEditor.Builder(activity, editorView).build();
    private final List<Object[]> selections = new ArrayList<>();
    /**
     * Logs each selection callback as {selected, type, view}, and tests read the newest entry to
     * see the latest change.
     */
    private final OnViewGroupSelected listener = (selected, type, view) -> selections.add(new Object[]{selected, type, view});

    {
        // Runs after the field initializers above and attaches the editor view to the activity's
        // window, so added graphics sit in a live hierarchy.
        activity.setContentView(editorView);
    }

    /**
     * Sends one event at the view-local point (10, 10). Callers pass the same down time to each
     * event of a gesture so the events form one gesture.
     */
    private static void touch(View view, int action, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0);
        view.dispatchTouchEvent(event);
    }

    /**
     * The main looper is not advanced between down and up, so no long-press timeout can run and
     * the pair counts as a tap.
     */
    private static void tap(View view) {
        long downTime = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, downTime);
        touch(view, MotionEvent.ACTION_UP, downTime);
    }

    /**
     * Treats the selection border as shown when frmBorder has a background; clearing the helper
     * box is expected to remove it.
     */
    private static boolean boxShown(View root) {
        return root.findViewById(R.id.frmBorder).getBackground() != null;
    }

    @Test
    public void addedGraphicsAreTargetedSelectedByTapAndClearedByTheHelperBox() {
        // Adding a graphic is expected to make it the current root view, select it at once and
        // report that, so the first log entry already names the text.
        editor.addText("click & hold to edit text", null, listener);
        View text = editor.getRootView();
        assertEquals(ViewType.TEXT, editor.getViewType());
        assertEquals("click & hold to edit text", editor.getTextView(text).getText().toString());
        assertSame(listener, editor.getOnViewGroupSelected());
        assertTrue(boxShown(text));
        assertEquals(ViewType.TEXT, selections.get(0)[1]);
        assertSame(text, selections.get(0)[2]);

        // A second graphic takes over the selection: its box shows and the text's box goes away.
        editor.addSticker(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), listener);
        View sticker = editor.getRootView();
        assertEquals(ViewType.STICKER, editor.getViewType());
        assertTrue(boxShown(sticker));
        assertTrue(!boxShown(text));
        assertNull(editor.getTextView(sticker));

        // Tapping the older text selects it again and logs (true, TEXT, text) as the newest entry.
        tap(text);
        assertSame(text, editor.getRootView());
        assertEquals(ViewType.TEXT, editor.getViewType());
        Object[] last = selections.get(selections.size() - 1);
        assertEquals(true, last[0]);
        assertEquals(ViewType.TEXT, last[1]);
        assertSame(text, last[2]);
        assertTrue(boxShown(text));
        assertTrue(!boxShown(sticker));

        // Clearing hides the border and the close button but keeps the current root view and type.
        editor.clearHelperBox();
        assertTrue(!boxShown(text));
        assertEquals(View.GONE, text.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        assertSame(text, editor.getRootView());
        assertEquals(ViewType.TEXT, editor.getViewType());

        // The close button removes the graphic from the editor view, clears the root view and logs
        // a deselection.
        text.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertEquals(-1, editorView.indexOfChild(text));
        assertNull(editor.getRootView());
        assertEquals(false, selections.get(selections.size() - 1)[0]);
    }

    @Test
    public void oneFingerDragsAGraphic() {
        editor.addSticker(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), listener);
        View sticker = editor.getRootView();
        long downTime = SystemClock.uptimeMillis();
        // Down at (60, 60) and a move to (90, 80) should translate the sticker by (30, 20), which
        // is the finger's movement; the up at the same point adds nothing.
        sticker.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 60, 60, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_MOVE, 90, 80, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(30f, sticker.getTranslationX(), 0f);
        assertEquals(20f, sticker.getTranslationY(), 0f);
    }

    @Test
    public void longPressAsksToEditAndEditTextKeepsTheStyling() {
        List<String> edits = new ArrayList<>();
        editor.setOnPhotoEditorListener(new OnPhotoEditorListener() {
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
                edits.add(text + "|" + colorCode);
            }
            public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {}
            public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {}
            public void onStartViewChangeListener(ViewType viewType) {}
            public void onStopViewChangeListener(ViewType viewType) {}
            public void onTouchSourceImage(MotionEvent event) {}
        });
        TextStyleBuilder black = new TextStyleBuilder();
        black.withTextColor(Color.BLACK);
        editor.addText("hello", black, listener);
        View root = editor.getRootView();
        MagicZTextView textView = editor.getTextView(root);
        // Stroke and shadow are set on the view directly, outside the style builder, to check that
        // editText leaves them alone.
        textView.setStroke(3f, Color.RED);
        textView.setShadowLayer(5f, 2f, 2f, Color.BLUE);

        touch(root, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        // Advances the paused main looper past the long-press timeout so the pending long press
        // runs and asks for an edit, passing the text and its black colour as "hello|colour".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(List.of("hello|" + Color.BLACK), edits);

        TextStyleBuilder green = new TextStyleBuilder();
        green.withTextColor(Color.GREEN);
        // The text and colour take the new style, while the red stroke and the blue shadow of
        // radius 5 stay as they were.
        editor.editText(root, "changed", green);
        assertEquals("changed", textView.getText().toString());
        assertEquals(Color.GREEN, textView.getCurrentTextColor());
        assertEquals(Integer.valueOf(Color.RED), textView.getStrokeColor());
        assertEquals(5f, textView.getShadowRadius(), 0f);
        assertEquals(Color.BLUE, textView.getShadowColor());
    }

    @Test
    public void aMaskClipsTheShapedPhoto() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // insta_bg is the mask laid over a solid red 100×100 photo.
        editor.addShapedImage(photo, R.drawable.insta_bg, listener);
        View root = editor.getRootView();
        assertEquals(ViewType.IMAGE, editor.getViewType());
        editor.clearHelperBox();
        View masked = editor.getMaskableFrameLayout(root);
        // No layout pass runs here, so the masked frame is measured and laid out by hand at
        // 200×200 before it is drawn.
        masked.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        masked.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        masked.draw(new Canvas(drawn));
        // The centre keeps the photo's red while the pixel at (2, 2) comes out fully transparent,
        // so the mask cuts away the corner.
        assertEquals(Color.RED, drawn.getPixel(100, 100));
        assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
    }

    @Test
    public void fileSaveHelperCreatesAPendingRowAndAWritableFile() throws Exception {
        FakeMediaStore mediaStore = FakeMediaStore.install();
        FileSaveHelper helper = new FileSaveHelper(activity);
        Object[] result = new Object[4];
        // The callback may come later, so its four arguments are copied into result for the checks
        // below.
        helper.createFile("top_1.png", (created, path, error, uri) -> {
            result[0] = created;
            result[1] = path;
            result[2] = error;
            result[3] = uri;
        });
        // Polls up to 50 rounds of 20 ms, about a second, and idles the main looper each round so
        // a callback posted there can run.
        for (int i = 0; i < 50 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(result[2]), true, result[0]);
        File file = new File((String) result[1]);
        assertTrue(file.exists());
        // A fresh row is expected to stay pending (IS_PENDING 1) until the helper is told the file
        // is finished.
        assertEquals(1, mediaStore.rows.get(0).getAsInteger(MediaStore.Images.Media.IS_PENDING).intValue());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Writing an 8×6 PNG and decoding it back shows the returned path is a real, writable
        // file.
        assertEquals(8, BitmapFactory.decodeFile(file.getPath()).getWidth());

        helper.notifyThatFileIsNowPubliclyAvailable(activity.getContentResolver());
        for (int i = 0; i < 50 && mediaStore.rows.get(0).getAsInteger(MediaStore.Images.Media.IS_PENDING) != 0; i++)
            Thread.sleep(20);
        assertEquals(0, mediaStore.rows.get(0).getAsInteger(MediaStore.Images.Media.IS_PENDING).intValue());
        assertNotNull((Uri) result[3]);
    }

    @Test
    public void removeTransparencyTrimsBordersOnly() {
        Bitmap bitmap = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap is expected back as the same instance, not as an empty crop.
        assertSame(bitmap, BitmapUtil.removeTransparency(bitmap));
        bitmap.setPixel(2, 3, Color.RED);
        bitmap.setPixel(6, 15, Color.BLUE);
        // Opaque pixels at (2, 3) and (6, 15) bound the crop. x runs 2..6 for a width of 5 and y
        // runs 3..15 for a height of 13, so red lands at (0, 0) and blue at (4, 12).
        Bitmap trimmed = BitmapUtil.removeTransparency(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(13, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(Color.BLUE, trimmed.getPixel(4, 12));
    }

    @Test
    public void theStrokeIsDrawnInItsColourOnlyWhenSet() {
        MagicZTextView textView = new MagicZTextView(activity);
        textView.setText("WWW");
        textView.setTextSize(40);
        textView.setTextColor(Color.BLACK);
        // Before setStroke there is no stroke colour, and drawing yields no red pixels.
        assertNull(textView.getStrokeColor());
        assertEquals(0, countPixels(textView, Color.RED));
        textView.setStroke(4f, Color.RED);
        // A 4-pixel red stroke must paint more than 20 exactly red pixels while the fill stays
        // black.
        assertTrue(countPixels(textView, Color.RED) > 20);
        assertEquals(Color.BLACK, textView.getCurrentTextColor());
        // A zero width draws no stroke but keeps the stored colour.
        textView.setStroke(0f, Color.RED);
        assertEquals(0, countPixels(textView, Color.RED));
        assertEquals(Integer.valueOf(Color.RED), textView.getStrokeColor());
    }

    @Test
    public void onMeasure2SquaresAViewAtItsSmallerSide() {
        PhotoEditorViewState state = new PhotoEditorViewState();
        ShapedImg shaped = new ShapedImg(editorView, new MultiTouchListener(editorView, true, state), state, new GraphicManager(editorView, state), null, listener);
        // Both implementations get the same check: an ImageView measured at 300×200 must end up
        // 200×200, the size of its smaller side.
        List<Consumer<ImageView>> squarers = List.of(shaped::onMeasure2, new ParentFragment()::onMeasure2);
        for (Consumer<ImageView> square : squarers) {
            ImageView view = new ImageView(activity);
            view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            square.accept(view);
            assertEquals(200, view.getMeasuredWidth());
            assertEquals(200, view.getMeasuredHeight());
        }
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size, then draws it into a bitmap of
     * that size and counts pixels equal to color, alpha included.
     */
    private static int countPixels(View view, int color) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color)
                    count++;
        assertNotEquals(0, bitmap.getWidth());
        return count;
    }
}
