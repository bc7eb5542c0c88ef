/*
 * Shows editable text as a graphic: the text layout's view is found in setupView, filled with text
 * and optional style in buildView, and an edit request goes to the editor's listener with the
 * current text and colour.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.view.View;
import android.view.ViewGroup;

import com.bratero.photoframesapp.R;

/**
 * A text graphic; a long press asks the OnPhotoEditorListener to edit it.
 */
public class Text extends Graphic {
    private MagicZTextView mTextView;

    public Text(ViewGroup parent, MultiTouchListener multiTouchListener, PhotoEditorViewState viewState,
                GraphicManager graphicManager, OnViewGroupSelected viewGroupSelected) {
        super(parent.getContext(), graphicManager, parent, viewGroupSelected);
        attachGestures(parent, multiTouchListener, viewState);
    }

    public MagicZTextView getTextView() {
        return mTextView;
    }

    public void buildView(String text, TextStyleBuilder styleBuilder) {
        mTextView.setText(text);
        // A null builder leaves the view's current styling untouched, and a builder only changes
        // what was set on it.
        if (styleBuilder != null)
            styleBuilder.applyStyle(mTextView);
    }

    @Override
    void updateView(View view) {
        // With no listener registered, the request is dropped and nothing happens.
        OnPhotoEditorListener listener = mGraphicManager.getOnPhotoEditorListener();
        if (listener != null)
            listener.onEditTextChangeListener(view, mTextView.getText().toString(), mTextView.getCurrentTextColor());
    }

    @Override
    ViewType getViewType() {
        return ViewType.TEXT;
    }

    @Override
    void setupView(View rootView) {
        mTextView = rootView.findViewById(R.id.tvPhotoEditorText);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_photo_editor_text;
    }
}
