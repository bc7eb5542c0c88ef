/*
 * Runs the crop screen on a solid blue 200 by 100 picture, taps one crop option by position,
 * presses Done, and decodes the file the result points to, checking the shape each option gives. A
 * path that cannot be read makes the screen cancel and finish.
 */
package com.bratero.photoframesapp.CropPlugin;

import static com.bratero.photoframesapp.EditorKit.picture;
import static com.bratero.photoframesapp.EditorKit.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bratero.photoframesapp.Activities.ScreensTest;
import com.bratero.photoframesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobTest {

    /**
     * The picture is rewritten on each call. tapItem with id 0 taps the whole option row, and the
     * path of the result's data URI is decoded as a file.
     */
    private static Bitmap cropWith(int option) throws Exception {
        String path = picture("wide.png", 200, 100, Color.BLUE).getPath();
        CropImageActivity crop = ScreensTest.open(CropImageActivity.class, new Intent().putExtra("imgPath", path));
        tapItem(crop.findViewById(R.id.rv_crop_fragment), option, 0);
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        return BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
    }

    @Test
    public void theChosenModeShapesTheCroppedPicture() throws Exception {
        // Option 1 keeps the full 200 by 100 picture.
        Bitmap free = cropWith(1);
        assertEquals(200, free.getWidth());
        assertEquals(100, free.getHeight());

        Bitmap square = cropWith(2);
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(1, 1));

        // Option 7 gives a square whose corner pixel is fully transparent while its centre stays
        // blue.
        Bitmap circle = cropWith(7);
        assertEquals(circle.getWidth(), circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.BLUE, circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));
    }

    @Test
    public void anUnreadablePictureCancels() {
        // No file exists at this path, so the screen is expected to set RESULT_CANCELED and finish
        // during setup.
        CropImageActivity crop = ScreensTest.open(CropImageActivity.class, new Intent().putExtra("imgPath", "/no/such/picture.png"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
