/*
 * Clips the children to a mask drawable. dispatchDraw draws the children into an offscreen layer,
 * then draws the mask over them in DST_IN mode, so each child pixel is kept only as far as the
 * mask pixel at the same spot is opaque. The mask is rasterised into a bitmap the size of the
 * view, and it is drawn again only when the mask is replaced or the view's size changes.
 */
package com.bratero.photoframesapp.CustomUis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A frame whose children show only where its mask is opaque; with no mask they show whole.
 */
public class CusShapeFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;
    private Bitmap maskBitmap;

    {
        // DST_IN keeps the destination (the children) scaled by the source alpha (the mask) and
        // discards the mask's own colours.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public CusShapeFrameLayout(Context context) {
        super(context);
    }

    public CusShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMask(int drawableRes) {
        setMaskDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setMaskDrawable(Drawable mask) {
        this.mask = mask;
        // Dropping the cached bitmap makes the next draw rasterise the new mask; a null mask turns
        // clipping off.
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // createBitmap cannot make a zero-sized bitmap, so an unsized view draws its children
        // plainly.
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(new Canvas(maskBitmap));
        }
        // The layer isolates the children, so DST_IN clips only them and not what the parent drew
        // beneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
