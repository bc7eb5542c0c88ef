package com.bratero.photoframesapp.CustomUis;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that, when square is set, is as tall as it is wide, so a mask over it keeps its
 * shape.
 */
public class SquareImageView extends AppCompatImageView {
    private boolean square;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSquare(boolean square) {
        // Layout is requested only on a real change, avoiding needless measure passes.
        if (this.square != square) {
            this.square = square;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square)
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
