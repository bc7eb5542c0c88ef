/*
 * Lists frame choices as asset thumbnails and reports the tapped frame's position through
 * SelectedPosition. Rows reuse the free-style background row layout, so they find the same iv_icon
 * and mcv_item views. Each bind clears the holder's previous Glide target before starting a new
 * 196x196 bitmap load and stores the new target on the holder. The position passed back indexes
 * the same list given to the constructor.
 */
package com.bratero.photoframesapp.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Interfaces.SelectedPosition;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.R;
import com.google.android.material.card.MaterialCardView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_ChangeFrame extends RecyclerView.Adapter<Adapter_Rv_ChangeFrame.ViewHolder>{

    private final Context context;
    /**
     * Held by reference, not copied; size and content are read afresh on each bind and count.
     */
    private final List<FramesModel> framesDataList;
    private final SelectedPosition selectedPosition;

    public Adapter_Rv_ChangeFrame(Context context, List<FramesModel> framesDataList, SelectedPosition selectedPosition) {
        this.context = context;
        this.framesDataList = framesDataList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the free-style background list, which is why the holder
        // looks up iv_icon and mcv_item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_change_bg_freestyle,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        FramesModel model = framesDataList.get(position);


        if (model != null){
            String path = "file:///android_asset/"+model.getFramePath();
            // Thumbnails are decoded at no more than 196x196 pixels and applied through a
            // CustomTarget.
            // The row's earlier load is cleared first, so it can't land after this one.
            Glide.with(context).clear(holder.target);
            holder.target = Glide.with(context)
                    .asBitmap()
                    .override(196, 196)
                    .load(path)
                    .into(new CustomTarget<Bitmap>() {
                        // Called on the main thread when the decoded bitmap is ready.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            holder.iv_icon.setImageBitmap(bitmap);
                        }

                        // Runs when this target's load is cleared, for example at the holder's
                        // next bind, so the view stops drawing a bitmap Glide may hand to another
                        // request.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.iv_icon.setImageDrawable(placeholder);
                        }
                    });
            // The position is read when the tap happens, so it follows later moves; it is -1 if
            // the row is no longer in the adapter.
            holder.mcv_item.setOnClickListener(v -> selectedPosition.position(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return framesDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        MaterialCardView mcv_item;
        /**
         * Last target loaded into this row, so the following bind can cancel it; null until the
         * first bind.
         */
        CustomTarget<Bitmap> target;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            mcv_item = itemView.findViewById(R.id.mcv_item);
        }
    }
}
