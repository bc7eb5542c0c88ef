/*
 * Moves and scales a touched view from raw touch events. Each event first goes to a
 * ScaleGestureDetector for pinching and a GestureDetector for taps and long presses; the event's
 * action then moves the view. A one-finger move adds the change in raw screen coordinates since
 * the last event to the view's translation. A pinch multiplies the view's scale by the detector's
 * factor and clamps the result. The listener remembers the last view it received, so the scale
 * callback acts on whichever view got the latest event.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the touched view with one finger and scales it with two (0.5x to 10x when pinch scaling
 * is on); a tap and a long press go to the OnGestureControl.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private final boolean mIsPinchScalable;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    private OnGestureControl mOnGestureControl;
    private View mView;
    /**
     * NaN means there is no reference point yet, and a move is applied only once a reference point
     * is known.
     */
    private float mLastX = Float.NaN;
    private float mLastY = Float.NaN;

    public MultiTouchListener(ViewGroup parent, boolean isPinchScalable, PhotoEditorViewState viewState) {
        mIsPinchScalable = isPinchScalable;
        mGestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnGestureControl != null)
                    mOnGestureControl.onClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnGestureControl != null)
                    mOnGestureControl.onLongClick();
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(parent.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mIsPinchScalable && mView != null) {
                    // Example: scaleX 4 with factor 3 gives 12, clamped to 10; scaleX 0.6 with
                    // factor 0.5 gives 0.3, clamped to 0.5. Both axes take the X result, so the
                    // aspect ratio stays the same.
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mView.getScaleX() * detector.getScaleFactor()));
                    mView.setScaleX(scale);
                    mView.setScaleY(scale);
                }
                return true;
            }
        });
    }

    interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    void setOnGestureControl(OnGestureControl onGestureControl) {
        mOnGestureControl = onGestureControl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mView = view;
        // Both detectors see every event, including the moves handled below.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raising the view on touch down keeps the dragged graphic above its siblings.
                view.bringToFront();
                // Raw coordinates are used because translating the view would shift its local
                // coordinates under the finger.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers only the scale detector acts, so the view is not
                // dragged while it is pinched.
                if (event.getPointerCount() == 1 && !Float.isNaN(mLastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastY);
                }
                // Updated even when no move was applied, so after a NaN reset the first one-finger
                // move only sets a reference point and the view does not jump.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger may be another pointer: start its drag afresh.
                mLastX = Float.NaN;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
