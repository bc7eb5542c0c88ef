package com.bratero.photoframesapp.EditorPlugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bratero.photoframesapp.R;

/**
 * One item on the editing surface, inflated from its layout. A tap selects it (box and delete
 * handle shown, the listener told), a long press calls updateView, the delete handle removes it.
 */
public abstract class Graphic {
    private final View mRootView;
    final GraphicManager mGraphicManager;
    private final OnViewGroupSelected mViewGroupSelected;

    Graphic(Context context, GraphicManager graphicManager, ViewGroup parent, OnViewGroupSelected viewGroupSelected) {
        mGraphicManager = graphicManager;
        mViewGroupSelected = viewGroupSelected;
        // Inflated with the parent for layout params but not attached; GraphicManager.addView
        // attaches it.
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // getLayoutId and setupView run from this constructor, before any subclass field
        // initialisers, so they must not depend on subclass fields.
        setupView(mRootView);
        // The root's tag carries the graphic's type.
        mRootView.setTag(getViewType());
        View close = mRootView.findViewById(R.id.imgPhotoEditorClose);
        if (close != null)
            close.setOnClickListener(v -> {
                // The view is removed before the listener hears isSelected false, so the listener
                // sees it already gone.
                mGraphicManager.removeView(this);
                mViewGroupSelected.isViewGroupSelected(false, getViewType(), mRootView);
            });
    }

    public View getRootView() {
        return mRootView;
    }

    abstract ViewType getViewType();

    abstract void setupView(View rootView);

    abstract int getLayoutId();

    /**
     * Graphics are resized by pinching (MultiTouchListener); the layouts have no scale handle, so
     * nothing is installed here.
     */
    public void onScaleButtonTouch(View tabbar, View obj, View frameLayout, RelativeLayout.LayoutParams layoutParams) {
    }

    /** Called on a long press. */
    void updateView(View view) {
    }

    /** Shows or hides the selection border and delete handle of a graphic's root view. */
    static void showHelperBox(View root, boolean show) {
        // Missing border or handle views are skipped, so layouts without them work; resource 0
        // clears the background.
        View border = root.findViewById(R.id.frmBorder);
        if (border != null)
            border.setBackgroundResource(show ? R.drawable.bg_editor_text : 0);
        View close = root.findViewById(R.id.imgPhotoEditorClose);
        if (close != null)
            close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Clears every other box, shows this one and makes it the selected view. */
    void select(ViewGroup parent, PhotoEditorViewState viewState) {
        // Every box and the old selection are cleared before this graphic is shown and selected.
        new BoxHelper(parent, viewState).clearHelperBox();
        showHelperBox(mRootView, true);
        viewState.setCurrentSelectedView(mRootView);
    }

    void attachGestures(ViewGroup parent, MultiTouchListener multiTouchListener, PhotoEditorViewState viewState) {
        // The gesture controller is set before the touch listener goes live, so the first tap
        // already reaches it.
        multiTouchListener.setOnGestureControl(buildGestureController(parent, viewState));
        mRootView.setOnTouchListener(multiTouchListener);
    }

    MultiTouchListener.OnGestureControl buildGestureController(ViewGroup viewGroup, PhotoEditorViewState viewState) {
        return new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // The box is shown before the listener is told, so the listener sees the graphic
                // already selected.
                select(viewGroup, viewState);
                mViewGroupSelected.isViewGroupSelected(true, getViewType(), mRootView);
            }

            @Override
            public void onLongClick() {
                updateView(mRootView);
            }
        };
    }
}
