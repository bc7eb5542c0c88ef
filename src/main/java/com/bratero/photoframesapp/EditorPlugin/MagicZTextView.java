package com.bratero.photoframesapp.EditorPlugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can draw an outline: setStroke(width, colour), where width 0 means none. The
 * outline is drawn over the text with the text's own shadow, which stays as the menus set it.
 */
public class MagicZTextView extends AppCompatTextView {
    private Integer strokeColor;
    private float strokeWidth;
    private boolean frozen;

    public MagicZTextView(Context context) {
        super(context);
    }

    public MagicZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicZTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** The last stroke colour set, or null when none was. */
    public Integer getStrokeColor() {
        return strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no colour ever set, or a width of 0 or less, only the plain fill pass is drawn.
        if (strokeColor == null || strokeWidth <= 0)
            return;
        // The second pass recolours the text for the outline; freezing keeps that from asking
        // for another draw.
        frozen = true;
        // The whole ColorStateList is saved, not the current colour, so pressed or disabled
        // colours come back intact.
        ColorStateList textColors = getTextColors();
        TextPaint paint = getPaint();
        // A round join keeps sharp corners from growing spikes in the outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        // The paint goes back to FILL so the next draw's first pass fills the text again.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        frozen = false;
    }

    @Override
    public void invalidate() {
        // Blocked only during the outline pass; at any other time the call goes through.
        if (!frozen)
            super.invalidate();
    }

    @Override
    public void requestLayout() {
        if (!frozen)
            super.requestLayout();
    }
}
