/*
 * Shows editor options as rows with an asset icon and a title, and hands the tapped row's model to
 * the OnItemClickMainOptions callback. onBindViewHolder reads the model at a position and loads
 * its icon from the app's assets through Glide into a CustomTarget kept on the ViewHolder. Before
 * each load it clears the holder's earlier target, so an older icon can't overwrite a newer one.
 * The list and the callback are kept as passed in, so any change to the list needs the usual
 * adapter notifications.
 */
package com.bratero.photoframesapp.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Interfaces.OnItemClickMainOptions;
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class Adapter_UserImgOptions extends RecyclerView.Adapter<Adapter_UserImgOptions.ViewHolder> {
    private final Context context;
    private final List<MainOptionsModel> mainOptionsModelList;
    private final OnItemClickMainOptions onItemClickMainOptions;

    public Adapter_UserImgOptions(Context context, List<MainOptionsModel> mainOptionsModelList, OnItemClickMainOptions onItemClickMainOptions) {
        this.context = context;
        this.mainOptionsModelList = mainOptionsModelList;
        this.onItemClickMainOptions = onItemClickMainOptions;
    }

    @NonNull
    @Override
    public Adapter_UserImgOptions.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_editor_options, parent, false);

        return new Adapter_UserImgOptions.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_UserImgOptions.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null entry skips the whole bind, so the row gets no icon, title or click listener from
        // this call.
        MainOptionsModel mainOptionsModel = mainOptionsModelList.get(position);

        if (mainOptionsModel != null) {
            final String imgIconUrl = "file:///android_asset/options/" + mainOptionsModel.getIcon();

            // Only the exact title "back" hides the label and leaves an icon-only row. The title
            // must not be null, because equals is called on it.
            if (!mainOptionsModel.getTitle().equals("back")) {
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(mainOptionsModel.getTitle());
            } else {
                holder.textView.setVisibility(View.GONE);
            }

            // Only errors thrown while the request is being set up are caught and printed here. A
            // load that fails later, off this call, never reaches this catch.
            try {
                // The request uses a CustomTarget, so Glide does not tie the load to the
                // ImageView. The row's earlier load is cleared first, so it can't land after this
                // one.
                Glide.with(context).clear(holder.target);
                // into returns the target it was given, and it is kept so that the next bind of
                // this holder can clear it.
                holder.target = Glide.with(context)
                        .asDrawable()
                        .load(imgIconUrl)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                //Setting Drawable to ImageView

                                holder.imageView.setImageDrawable(resource);
                            }

                            // On release the drawable is taken off the ImageView.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                holder.imageView.setImageDrawable(placeholder);
                            }
                        });

            } catch (Exception exception) {
                // if any exception occurs
                exception.printStackTrace();
            }

            // The listener holds the model read in this bind, so a tap reports that object even if
            // the list has changed since.
            holder.itemView.setOnClickListener(view ->
            {
                onItemClickMainOptions.onItemClicked(mainOptionsModel);

            });
        }
    }

    @Override
    public int getItemCount() {
        return mainOptionsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        MaterialCardView mcv_item;
        /**
         * The Glide load this row owns at the moment; it stays null until the first bind.
         */
        CustomTarget<Drawable> target;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_icon);
            textView = itemView.findViewById(R.id.tv_title);
            mcv_item = itemView.findViewById(R.id.mcv_item);

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused at
        // the same position. onCreateViewHolder ignores viewType, so all rows still share one
        // layout.
        return position;
    }

}
