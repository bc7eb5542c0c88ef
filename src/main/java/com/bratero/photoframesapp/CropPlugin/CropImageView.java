/*
 * Keeps two rectangles in view coordinates: imageRect, where FIT_CENTER draws the bitmap, and
 * frame, the crop area inside it. Every new bitmap, mode or view size recomputes both through
 * resetFrame. Touch events then move or resize frame, clamped to imageRect, and onDraw dims
 * everything outside it. getCroppedBitmap maps frame back to bitmap pixels with the same scale
 * factor.
 */
package com.bratero.photoframesapp.CropPlugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with a crop frame that keeps the chosen ratio (or is free, or a circle). One
 * finger moves the frame, or resizes it from a corner; getCroppedBitmap gives what lies inside.
 * Mode ids are those of the scv_crop_mode attribute.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Mode ids; any id without its own case in ratio() gives a free frame.
     */
    public static final int FIT_IMAGE = 0, RATIO_4_3 = 1, RATIO_3_4 = 2, SQUARE = 3, RATIO_16_9 = 4,
            RATIO_9_16 = 5, FREE = 6, CIRCLE = 8;
    /**
     * In view pixels, this is both the smallest frame side while resizing and the touch radius
     * around the bottom-right corner that starts a resize.
     */
    private static final float MIN_FRAME = 48f;

    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recomputed in resetFrame; it stays empty until the view has a size and a bitmap, which
     * getCroppedBitmap checks.
     */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private int cropMode = FREE;
    /**
     * Decided once per gesture, on ACTION_DOWN.
     */
    private boolean resizing;
    /**
     * The previous touch point, so each move applies only the distance since the last event.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        // Any new bitmap, including a rotated one, resets the frame.
        resetFrame();
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
        resetFrame();
    }

    /** Turns the picture by a multiple of 90 degrees. */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap of the turned image; for 90 or -90 its width and height swap, and
        // setImageBitmap then fits the frame to it.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Width over height of the frame, or 0 when free. */
    private float ratio() {
        switch (cropMode) {
            case FIT_IMAGE:
                // Uses imageRect, so resetFrame has to set imageRect before calling this; the
                // frame then covers the whole picture.
                return imageRect.width() / imageRect.height();
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case SQUARE:
            case CIRCLE:
                return 1f;
            default:
                return 0f;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so it is rebuilt here; before the first layout,
        // resetFrame returns early.
        resetFrame();
    }

    /** The largest frame of the mode's ratio, centred on the picture. */
    private void resetFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        // FIT_CENTER scale: a 2000x1000 bitmap in a 1000x1000 view gives scale 0.5, a 1000x500
        // picture, and imageRect (0,250)-(1000,750).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float ratio = ratio();
        float fw = w, fh = h;
        if (ratio > 0) {
            // The widest frame of the ratio that fits: with 4:3 on that 1000x500 picture, fw =
            // min(1000, 500*4/3 ≈ 667) ≈ 667 and fh = 500.
            fw = Math.min(w, h * ratio);
            fh = fw / ratio;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty())
            return;
        Path outside = new Path();
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The frame is added in the opposite direction to the view rectangle, so under the default
        // winding fill it is a hole and only the area outside is dimmed.
        if (cropMode == CIRCLE)
            outside.addOval(frame, Path.Direction.CCW);
        else
            outside.addRect(frame, Path.Direction.CCW);
        canvas.drawPath(outside, overlayPaint);
        // The white outline is always a rectangle, even around a circle.
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within MIN_FRAME pixels of the bottom-right corner starts a resize; any
                // other touch, even outside the frame, moves it.
                resizing = Math.hypot(x - frame.right, y - frame.bottom) < MIN_FRAME;
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing)
                    resizeTo(x, y);
                else
                    moveBy(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                break;
        }
        // Stored on every event, ACTION_DOWN included, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        // Returning true claims the gesture, so later move events arrive.
        return true;
    }

    private void moveBy(float dx, float dy) {
        // Clamps the shift so the frame stays on the picture: if frame.left is 10 px right of
        // imageRect.left, a dx of -30 becomes -10.
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the bottom-right corner, keeping the ratio and the frame on the picture. */
    private void resizeTo(float x, float y) {
        // The corner is held inside the picture, and each side is at least MIN_FRAME.
        float w = Math.max(MIN_FRAME, Math.min(imageRect.right, x) - frame.left);
        float h = Math.max(MIN_FRAME, Math.min(imageRect.bottom, y) - frame.top);
        float ratio = ratio();
        if (ratio > 0) {
            // With a ratio, the width is capped so the matching height still ends at or above the
            // picture's bottom. In square mode, with frame.top 600 and imageRect.bottom 750, w is
            // at most 150. This cap is applied after the MIN_FRAME floor.
            w = Math.min(w, (imageRect.bottom - frame.top) * ratio);
            h = w / ratio;
        }
        frame.right = frame.left + w;
        frame.bottom = frame.top + h;
    }

    /** What lies inside the frame, at the picture's resolution; a circle leaves the corners clear. */
    public Bitmap getCroppedBitmap() {
        if (imageRect.isEmpty())
            return bitmap;
        // Bitmap pixels per view pixel; one factor serves both axes because FIT_CENTER scales
        // uniformly. In the example above it is 2, so a frame edge about 167 px into the picture
        // maps to column 333.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Width and height are cut so the region stays inside the bitmap, and kept at least 1, as
        // createBitmap requires.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropMode != CIRCLE)
            return cropped;
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The oval is drawn first as a mask; SRC_IN then keeps the photo's pixels only where the
        // oval is opaque, leaving the corners transparent.
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }
}
