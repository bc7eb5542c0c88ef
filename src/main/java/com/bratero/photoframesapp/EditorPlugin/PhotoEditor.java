/*
 * Builds text, sticker and shaped-photo graphics on a PhotoEditorView and tracks which one is the
 * target. Each new graphic gets its own MultiTouchListener and shares one PhotoEditorViewState
 * with the GraphicManager and BoxHelper. Each graphic also receives a listener wrapped by track,
 * so the selections and deletions it reports update mTargetView and mTargetType before they reach
 * the caller's listener. addToEditor then adds the view, shows its box and reports it as selected,
 * which makes the new graphic the target.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bratero.photoframesapp.CustomUis.CusShapeFrameLayout;
import com.bratero.photoframesapp.R;

/**
 * Adds texts, stickers and photos to a PhotoEditorView and keeps the targeted graphic: the one
 * added or tapped last. Clearing the selection box keeps the target; deleting it drops it.
 */
public class PhotoEditor {
    private final PhotoEditorView mPhotoEditorView;
    private final PhotoEditorViewState mViewState = new PhotoEditorViewState();
    private final GraphicManager mGraphicManager;
    private final BoxHelper mBoxHelper;
    private OnViewGroupSelected mOnViewGroupSelected;
    private View mTargetView;
    /**
     * TEXT until a graphic is added or selected. It is kept when the target view is dropped, so
     * getViewType can still name a type while getRootView returns null.
     */
    private ViewType mTargetType = ViewType.TEXT;

    /**
     * The Builder's Context is not kept.
     */
    private PhotoEditor(Builder builder) {
        mPhotoEditorView = builder.photoEditorView;
        mGraphicManager = new GraphicManager(mPhotoEditorView, mViewState);
        mBoxHelper = new BoxHelper(mPhotoEditorView, mViewState);
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        mGraphicManager.setOnPhotoEditorListener(onPhotoEditorListener);
    }

    /** The root view of the targeted graphic, or null. */
    public View getRootView() {
        return mTargetView;
    }

    public ViewType getViewType() {
        return mTargetType;
    }

    public OnViewGroupSelected getOnViewGroupSelected() {
        return mOnViewGroupSelected;
    }

    /**
     * Each lookup searches the given root by id and returns null for a null root or a root without
     * that child.
     */
    public MagicZTextView getTextView(View rootView) {
        return rootView == null ? null : rootView.findViewById(R.id.tvPhotoEditorText);
    }

    public ImageView getUserImageView(View rootView) {
        return rootView == null ? null : rootView.findViewById(R.id.imgPhotoEditorImage);
    }

    public CusShapeFrameLayout getMaskableFrameLayout(View rootView) {
        return rootView == null ? null : rootView.findViewById(R.id.maskedFrameLayout);
    }

    public void clearHelperBox() {
        mBoxHelper.clearHelperBox();
    }

    /** Sets the text of a text graphic on the surface; its other styling stays. */
    public void editText(View rootView, String text, TextStyleBuilder styleBuilder) {
        MagicZTextView textView = getTextView(rootView);
        // The indexOfChild check skips a root that was removed from the surface, so editing a
        // stale view does nothing.
        if (textView != null && mPhotoEditorView.indexOfChild(rootView) != -1) {
            textView.setText(text);
            if (styleBuilder != null)
                styleBuilder.applyStyle(textView);
            // Lays the graphic out again so its wrap-content size follows the new text.
            mGraphicManager.updateView(rootView);
        }
    }

    public void addText(String text, TextStyleBuilder styleBuilder, OnViewGroupSelected listener) {
        Text graphic = new Text(mPhotoEditorView, newMultiTouchListener(), mViewState, mGraphicManager, track(listener));
        graphic.buildView(text, styleBuilder);
        addToEditor(graphic, listener);
    }

    public void addSticker(Bitmap bitmap, OnViewGroupSelected listener) {
        Sticker graphic = new Sticker(mPhotoEditorView, newMultiTouchListener(), mViewState, mGraphicManager, track(listener));
        graphic.buildView(bitmap);
        addToEditor(graphic, listener);
    }

    /** mask: a drawable resource to clip the photo to, or null for none. */
    public void addShapedImage(Bitmap bitmap, Integer mask, OnViewGroupSelected listener) {
        ShapedImg graphic = new ShapedImg(mPhotoEditorView, newMultiTouchListener(), mViewState, mGraphicManager, mask, track(listener));
        graphic.buildView(mask, bitmap);
        addToEditor(graphic, listener);
    }

    private MultiTouchListener newMultiTouchListener() {
        // Every graphic made here can be pinch-scaled.
        return new MultiTouchListener(mPhotoEditorView, true, mViewState);
    }

    /** Adds the graphic, selected, and makes it the target. */
    private void addToEditor(Graphic graphic, OnViewGroupSelected listener) {
        mGraphicManager.addView(graphic);
        // select clears every other box first, so only the new graphic shows its border.
        graphic.select(mPhotoEditorView, mViewState);
        // getOnViewGroupSelected returns the listener passed to the most recent add.
        mOnViewGroupSelected = listener;
        mTargetView = graphic.getRootView();
        mTargetType = graphic.getViewType();
        // Reported straight to the caller's listener, not through track, because the target fields
        // were set just above.
        listener.isViewGroupSelected(true, mTargetType, mTargetView);
    }

    /** Records what the graphics report as selected or deleted, then tells the listener. */
    private OnViewGroupSelected track(OnViewGroupSelected listener) {
        return (isSelected, viewType, view) -> {
            if (isSelected) {
                mTargetView = view;
                mTargetType = viewType;
            } else if (view == mTargetView) {
                mTargetView = null;
            }
            listener.isViewGroupSelected(isSelected, viewType, view);
        };
    }

    /**
     * The builder keeps only the PhotoEditorView.
     */
    public static class Builder {
        private final PhotoEditorView photoEditorView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.photoEditorView = photoEditorView;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
