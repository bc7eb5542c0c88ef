/*
 * Shows a user photo that the editor can select and move. Each touch down reports the view to its
 * OnViewGroupSelected listener as the selected USER_IMAGE. The event then goes to a
 * MultiTouchListener that drags the photo and pinch-scales it inside its parent. The view
 * implements both the touch and click interfaces but does not register itself, so its creator sets
 * it as its own touch and click listener; a click reports the same selection.
 */
package com.bratero.photoframesapp.CustomUis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratero.photoframesapp.EditorPlugin.MultiTouchListener;
import com.bratero.photoframesapp.EditorPlugin.OnViewGroupSelected;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditorViewState;
import com.bratero.photoframesapp.EditorPlugin.ViewType;

/**
 * A user photo in the frame editor: a touch selects it, one finger moves it and two zoom it.
 */
public class CustomZoomImageView extends AppCompatImageView implements View.OnTouchListener, View.OnClickListener {
    private final OnViewGroupSelected listener;
    private MultiTouchListener multiTouchListener;
    private ImageView ivCard;

    public CustomZoomImageView(Context context, OnViewGroupSelected listener) {
        super(context);
        this.listener = listener;
    }

    /** The frame over the photo. */
    public void setIv_card(ImageView ivCard) {
        this.ivCard = ivCard;
    }

    /** The bitmap shown now, or null. */
    public Bitmap getBitmapResource() {
        // Null also when a drawable that is not a BitmapDrawable, such as a vector or colour, is
        // set.
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            listener.isViewGroupSelected(true, ViewType.USER_IMAGE, this);
        // Created on the first touch because the parent is only known once the view is attached;
        // it is then reused, so its last-position state carries across events.
        if (multiTouchListener == null)
            multiTouchListener = new MultiTouchListener((ViewGroup) getParent(), true, new PhotoEditorViewState());
        // Passing on the listener's result, which is always true, keeps the rest of the gesture
        // coming to this view.
        return multiTouchListener.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        listener.isViewGroupSelected(true, ViewType.USER_IMAGE, this);
    }
}
