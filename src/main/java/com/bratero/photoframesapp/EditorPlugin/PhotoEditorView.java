package com.bratero.photoframesapp.EditorPlugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The editing surface: holds its XML children and the graphics added on top of them. It takes no
 * touches itself, so taps on empty space reach the views below.
 */
public class PhotoEditorView extends RelativeLayout {
    public PhotoEditorView(Context context) {
        super(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        // LayoutInflater needs this constructor to create the view from XML.
        super(context, attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
