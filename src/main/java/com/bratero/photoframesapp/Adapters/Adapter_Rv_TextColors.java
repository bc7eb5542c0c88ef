/*
 * Reuses the text swatch adapter in "color" mode and adds a scroll-to-start button, wired when the
 * list attaches.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.EditorPlugin.PhotoEditor;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Text colour swatches; the button scrolls the list back to its start.
 */
public class Adapter_Rv_TextColors extends Adapter_Rv_textStrokeFrag {
    private final FloatingActionButton fabScrollTop;

    public Adapter_Rv_TextColors(Activity activity, List<SelectColorModel> colorsList, FloatingActionButton fabScrollTop, PhotoEditor mPhotoEditor) {
        super(activity, colorsList, mPhotoEditor, "color");
        this.fabScrollTop = fabScrollTop;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The button is optional; each attach replaces its listener, so it scrolls the list the
        // adapter was last attached to.
        if (fabScrollTop != null)
            fabScrollTop.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
    }
}
