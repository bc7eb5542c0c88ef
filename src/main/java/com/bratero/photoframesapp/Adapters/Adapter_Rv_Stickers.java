/*
 * Shows sticker thumbnails from a list of image paths and reports the tapped position through
 * SelectedPosition. Each bind either loads the path as a bitmap at a 90 px target size and sets a
 * click listener, or, for a null entry, clears the image and the listener the recycled holder may
 * still carry. The caller resolves the position against the same list it passed in.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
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

public class Adapter_Rv_Stickers extends RecyclerView.Adapter<Adapter_Rv_Stickers.ViewHolder> {

    /**
     * Glide.with on an Activity ties these requests to that activity's lifecycle, so they pause
     * and clear along with it.
     */
    private final Activity context;
    private final List<String> stickersList;
    private final PhotoEditor mPhotoEditor;
    private final SelectedPosition selectedPosition;

    public Adapter_Rv_Stickers(Activity context, List<String> imageList, PhotoEditor mPhotoEditor, SelectedPosition selectedPosition) {
        this.context = context;
        this.stickersList = imageList;
        this.mPhotoEditor = mPhotoEditor;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_stickers, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        String imgPath = stickersList.get(position);

        if (imgPath != null) {
            Glide.with(context)
                    .asBitmap()
                    .override(90)
                    .load(imgPath)
                    .into(holder.imageView);
            // The position is read when the tap happens, so it follows later moves.
            holder.itemView.setOnClickListener(v -> selectedPosition.position(holder.getAdapterPosition()));
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {

        return stickersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_stickers);
        }
    }
}
