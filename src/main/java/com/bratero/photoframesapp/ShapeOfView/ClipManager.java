/*
 * Contract for building clip mask and shadow paths sized to a given width and height.
 */
package com.bratero.photoframesapp.ShapeOfView;

import android.graphics.Paint;
import android.graphics.Path;

public interface ClipManager {

    void setupClipLayout(int width, int height);

    boolean requiresBitmap();

    Path createMask(int width, int height);

    Paint getPaint();

    Path getShadowConvexPath();
}
