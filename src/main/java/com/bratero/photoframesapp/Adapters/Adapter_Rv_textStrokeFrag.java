/*
 * Binds colour swatches and, on a tap, finds the text view the PhotoEditor currently has selected
 * and restyles it according to mode. A swatch whose isSelected is "zero" is skipped.
 * Adapter_Rv_TextColors extends this adapter in "color" mode.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.EditorPlugin.MagicZTextView;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditor;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.List;

/**
 * Colour swatches for the selected text. The mode says what a tapped colour changes: "color" the
 * text, "stroke" the outline, "neon" the glow and its outline, "shadow" the shadow, "textBg" the
 * background. The first, "none" swatch changes nothing.
 */
public class Adapter_Rv_textStrokeFrag extends RecyclerView.Adapter<Adapter_Rv_textStrokeFrag.ViewHolder> {
    private final List<SelectColorModel> colorsList;
    private final PhotoEditor mPhotoEditor;
    /**
     * Fixed for the adapter's life; any value outside the five cases makes taps do nothing.
     */
    private final String mode;

    public Adapter_Rv_textStrokeFrag(Activity activity, List<SelectColorModel> colorsList, PhotoEditor mPhotoEditor, String mode) {
        this.colorsList = colorsList;
        this.mPhotoEditor = mPhotoEditor;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_text_colors_small, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectColorModel model = colorsList.get(position);
        holder.card.setCardBackgroundColor(model.getColor());
        holder.card.setOnClickListener(v -> {
            // With no editor or no selected text view, a tap does nothing.
            MagicZTextView textView = mPhotoEditor == null ? null : mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            if (textView != null && !"zero".equals(model.getIsSelected()))
                applyColor(textView, model.getColor());
        });
    }

    private void applyColor(MagicZTextView textView, int color) {
        // An existing shadow radius is kept; without one, a radius of 2 is used for both neon and
        // shadow.
        float radius = textView.getShadowRadius() > 0 ? textView.getShadowRadius() : 2f;
        switch (mode) {
            case "color":
                textView.setTextColor(color);
                break;
            case "stroke":
                // Keeps the current outline width, or 2 when there is none, so only the colour
                // changes.
                textView.setStroke(textView.getStrokeWidth() > 0 ? textView.getStrokeWidth() : 2f, color);
                break;
            case "neon":
                // Neon is a zero-offset shadow in the colour, so the glow sits evenly round the
                // glyphs, plus a fixed 2-width outline in the same colour.
                textView.setShadowLayer(radius, 0, 0, color);
                textView.setStroke(2f, color);
                break;
            case "shadow":
                // The existing offsets are kept, so a swatch recolours the shadow without moving
                // it; text with no shadow gets one at offset 0,0 with radius 2.
                textView.setShadowLayer(radius, textView.getShadowDx(), textView.getShadowDy(), color);
                break;
            case "textBg":
                Drawable background = textView.getBackground();
                // An existing MaterialShapeDrawable is reused so its shape settings survive; any
                // other background is replaced by a new plain one.
                MaterialShapeDrawable shape = background instanceof MaterialShapeDrawable
                        ? (MaterialShapeDrawable) background : new MaterialShapeDrawable();
                shape.setFillColor(ColorStateList.valueOf(color));
                ViewCompat.setBackground(textView, shape);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return colorsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.mcv_item);
        }
    }
}
