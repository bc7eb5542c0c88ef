/*
 * Checks the shared data loaders on MainActivity, the preference wrapper, the colour filter
 * generator, and how the application restores the purchase flag. Each test builds its own
 * MainActivity through the field and reads frames, option rows, background groups and colours from
 * it.
 */
package com.bratero.photoframesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.Models.FreeStyleBgParentModel;
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.Utils.ColorFilterGenerator;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseClassesTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void framesOfAKnownCategoryHaveEveryKey() {
        List<FramesModel> frames = activity.getFramesData(activity, "Love");
        assertEquals(2, frames.size());
        for (FramesModel frame : frames) {
            assertEquals("Love", frame.getCatName());
            assertTrue(frame.getFramePath().startsWith("frames/"));
            assertEquals("centre", frame.getImgGravity());
            assertEquals(1, frame.getImageNumbers());
        }
        assertTrue(activity.getFramesData(activity, "NoSuchCategory").isEmpty());
        assertTrue(activity.getFramesData(activity, null).isEmpty());
    }

    @Test
    public void optionsBackgroundsAndColoursLoad() {
        List<MainOptionsModel> options = activity.getOptionsData(activity, "userImgOpt");
        assertEquals("Adjust", options.get(0).getTitle());
        // Index 7 is read, so the userImgOpt list has at least eight entries.
        assertEquals("close.png", options.get(7).getIcon());

        List<FreeStyleBgParentModel> groups = activity.getAllFsBgsData(activity);
        assertEquals("Patterns", groups.get(0).getTitle());
        assertEquals("Abstract", groups.get(1).getTitle());
        assertFalse(groups.get(1).getImagesList().isEmpty());

        // The first colour entry is a sentinel marked "zero" with colour 0. Real colours follow,
        // marked "false" and starting with black.
        List<SelectColorModel> colors = activity.getColorsList(R.array.all_colors);
        assertEquals("zero", colors.get(0).getIsSelected());
        assertEquals(0, colors.get(0).getColor());
        assertEquals("false", colors.get(1).getIsSelected());
        assertEquals(Color.BLACK, colors.get(1).getColor());
    }

    @Test
    public void preferencesSurviveANewInstance() {
        // Values are kept per file name: pr2 written to count2 reads back 4 from a new instance,
        // while the count file, never written, returns the default 0.
        new SharedPreferenceManager(activity, "count2").setIntValue("pr2", 4);
        new SharedPreferenceManager(activity, "slv").setValue("str", "backgrounds/patterns/p1.png");
        assertEquals(4, new SharedPreferenceManager(activity, "count2").getIntValue("pr2", 0));
        assertEquals(0, new SharedPreferenceManager(activity, "count").getIntValue("pr2", 0));
        assertEquals("backgrounds/patterns/p1.png", new SharedPreferenceManager(activity, "slv").getValue("str", null));
    }

    @Test
    public void fullDesaturationTurnsAColourGray() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // With -100 as the third argument, red turns into a mid gray whose channels lie within 1
        // of each other. All zeros leave red exactly unchanged.
        paint.setColorFilter(ColorFilterGenerator.adjustColor(0, 0, -100, 0));
        new Canvas(bitmap).drawPaint(paint);
        int pixel = bitmap.getPixel(1, 1);
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
        assertTrue(Color.red(pixel) > 0 && Color.red(pixel) < 255);

        paint.setColorFilter(ColorFilterGenerator.adjustColor(0, 0, 0, 0));
        new Canvas(bitmap).drawPaint(paint);
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
    }

    @Test
    public void applicationRestoresTheStoredPurchaseFlag() {
        // The application object is an AppControllerZ. Its flag starts false, and calling onCreate
        // again after storing true under the key turns it on.
        AppControllerZ app = (AppControllerZ) RuntimeEnvironment.getApplication();
        assertFalse(AppControllerZ.isInAppPurchased);
        new SharedPreferenceManager(app, AppControllerZ.IN_APP_PURCHASE_KEY).setBooleanValue(AppControllerZ.IN_APP_PURCHASE_KEY, true);
        app.onCreate();
        assertTrue(AppControllerZ.isInAppPurchased);
    }
}
