/*
 * Shows image shapes as thumbnails and reports the tapped row's position through SelectedPosition.
 * Each list entry goes to Glide exactly as it is, with no asset prefix added, so entries must
 * already be loadable paths or URIs. A null entry skips both the image load and the click
 * listener.
 */
package com.bratero.photoframesapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditor;
import com.bratero.photoframesapp.Interfaces.SelectedPosition;
import com.bratero.photoframesapp.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_ImgShapes extends RecyclerView.Adapter<Adapter_Rv_ImgShapes.ViewHolder> {

    private final Context context;
    /**
     * Entries are full image paths or URIs that Glide can load; the caller's list is kept by
     * reference.
     */
    private final List<String> shapesList;
    private final PhotoEditor mPhotoEditor;
    private final SelectedPosition selectedPosition;

    public Adapter_Rv_ImgShapes(Context context, List<String> imageList, PhotoEditor mPhotoEditor, SelectedPosition selectedPosition) {
        this.context = context;
        this.shapesList = imageList;
        this.mPhotoEditor = mPhotoEditor;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_shapes, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        String imgPath = shapesList.get(position);

        if (imgPath != null) {
            // With no override, Glide decodes the bitmap to the ImageView's measured size.
            Glide.with(context)
                    .asBitmap()
                    .load(imgPath)
                    .into(holder.imageView);

            // getAdapterPosition is read at tap time; it is -1 if the row has been removed since
            // binding.
            holder.itemView.setOnClickListener(v -> selectedPosition.position(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {

        return shapesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_stickers);
        }
    }
}
