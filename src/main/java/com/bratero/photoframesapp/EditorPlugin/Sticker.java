/*
 * Shows a bitmap as a movable graphic by inflating the sticker layout through its Graphic base,
 * wiring the same gesture setup as other graphics, and putting the picture into the layout's image
 * view.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratero.photoframesapp.R;

/**
 * A sticker or overlay picture.
 */
class Sticker extends Graphic {
    private ImageView mImageView;

    Sticker(ViewGroup parent, MultiTouchListener multiTouchListener, PhotoEditorViewState viewState,
            GraphicManager graphicManager, OnViewGroupSelected viewGroupSelected) {
        super(parent.getContext(), graphicManager, parent, viewGroupSelected);
        attachGestures(parent, multiTouchListener, viewState);
    }

    /**
     * setupView must already have stored the image view, or this call fails on a null reference.
     */
    void buildView(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    @Override
    ViewType getViewType() {
        return ViewType.STICKER;
    }

    @Override
    void setupView(View rootView) {
        mImageView = rootView.findViewById(R.id.imgPhotoEditorImage);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_photo_editor_stickers;
    }
}
