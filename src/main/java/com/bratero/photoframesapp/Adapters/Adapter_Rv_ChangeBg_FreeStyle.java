/*
 * Shows free-style background choices as a list of small thumbnails read from the app's assets and
 * reports which one was tapped. onBindViewHolder builds an asset URI from each model, cancels the
 * request the recycled holder still owns, then starts a bitmap load whose target the holder keeps
 * for the next bind. A tap on the card passes the row's current adapter position to the
 * SelectedPosition callback, and the caller looks the item up in the same list it gave this
 * adapter.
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
import com.bratero.photoframesapp.Models.FsBgItemModel;
import com.bratero.photoframesapp.R;
import com.google.android.material.card.MaterialCardView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_ChangeBg_FreeStyle extends RecyclerView.Adapter<Adapter_Rv_ChangeBg_FreeStyle.ViewHolder>{

    private final Context context;
    /**
     * The caller's list is kept by reference and read on every bind and count, so later edits to
     * it show only after a notify call.
     */
    private final List<FsBgItemModel> fsBgItemList;
    private final SelectedPosition selectedPosition;

    public Adapter_Rv_ChangeBg_FreeStyle(Context context, List<FsBgItemModel> fsBgItemList, SelectedPosition selectedPosition) {
        this.context = context;
        this.fsBgItemList = fsBgItemList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public Adapter_Rv_ChangeBg_FreeStyle.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_change_bg_freestyle,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        FsBgItemModel model = fsBgItemList.get(position);


        if (model != null){
            String path = "file:///android_asset/"+model.getImgPath();
            // Decoding is capped at 196x196 pixels so thumbnails stay small, and the bitmap is set
            // by hand through a CustomTarget.
            // The row's earlier load is cleared first, so it can't land after this one.
            Glide.with(context).clear(holder.target);
            holder.target = Glide.with(context)
                    .asBitmap()
                    .override(196, 196)
                    .load(path)
                    .into(new CustomTarget<Bitmap>() {
                        // Runs on the main thread once decoding finishes and puts the bitmap
                        // straight into the icon view.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            holder.iv_icon.setImageBitmap(bitmap);
                        }

                        // Glide calls this when the request is cleared, as at the next bind of
                        // this holder, and the view lets go of the bitmap so it is not drawn after
                        // Glide reuses it.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.iv_icon.setImageDrawable(placeholder);
                        }
                    });
            // getAdapterPosition is read at tap time rather than captured at bind time, so the
            // index stays correct after items move; it is -1 (NO_POSITION) if the row was removed
            // and not yet laid out again.
            holder.mcv_item.setOnClickListener(v -> selectedPosition.position(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return fsBgItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        MaterialCardView mcv_item;
        /**
         * The Glide target of this row's latest load, kept so the next bind can cancel it; it is
         * null before the first bind.
         */
        CustomTarget<Bitmap> target;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            mcv_item = itemView.findViewById(R.id.mcv_item);
        }
    }
}
