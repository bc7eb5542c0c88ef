/*
 * Shows the frames of a category as thumbnails loaded from the app's assets, and opens
 * FrameEditorActivity for the tapped frame. onBindViewHolder builds an asset URI from the frame
 * path and loads it as a Bitmap through Glide into a CustomTarget kept on the holder, after
 * clearing that holder's earlier target. It then sets a click listener that passes the frame's
 * data to the editor as Intent extras. Each bind also reads a stored counter into the countClick
 * field. As in the options adapter, each position is its own view type and its id is its position.
 */
package com.bratero.photoframesapp.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.bratero.photoframesapp.Activities.FrameEditorActivity;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class Adapter_ViewCategoryFrames extends RecyclerView.Adapter<Adapter_ViewCategoryFrames.ViewHolder> {

    private final Context context;

    private final List<FramesModel> framesList;
    /**
     * catName is stored from the constructor, but the click extras take the category name from
     * each FramesModel instead.
     */
    private final String catName;

    SharedPreferenceManager preferenceManager;
    /**
     * One field shared by all rows; each bind overwrites it with the stored "pr2" value.
     */
    int countClick; //Count var

    public Adapter_ViewCategoryFrames(Context context, List<FramesModel> framesList, String catName) {
        this.context = context;
        this.framesList = framesList;
        this.catName = catName;
    }

    @NonNull
    @Override
    public Adapter_ViewCategoryFrames.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_view_category, parent, false);

        return new Adapter_ViewCategoryFrames.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_ViewCategoryFrames.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FramesModel framesModel = framesList.get(position);

        // A null frame skips binding, so that row gets neither an image nor a click listener.
        if (framesModel != null) {

            try {
                // The row's earlier load is cleared first, so it can't land after this one.
                Glide.with(context).clear(holder.target);
                holder.target = Glide.with(context)
                        .asBitmap()
                        .load("file:///android_asset/" + framesModel.getFramePath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                                //Setting Bitmap Image to ImageView
                                holder.imageView.setImageBitmap(resource);
                                // The transparent_bg background is set only once a bitmap arrives,
                                // and it shows through any transparent parts of the frame.
                                holder.imageView.setBackgroundResource(R.drawable.transparent_bg);
                            }

                            // On release the bitmap is taken off the ImageView, as Glide may
                            // recycle it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                holder.imageView.setImageDrawable(placeholder);
                            }
                        });


            } catch (Exception exception) {
                // if any exception occurs
                exception.printStackTrace();
            }

            // A new SharedPreferenceManager named "count2" is built for every bound row, and the
            // read falls back to 0 when "pr2" is absent.
            preferenceManager = new SharedPreferenceManager(context, "count2");

            countClick = preferenceManager.getIntValue("pr2", 0);

            holder.mcvParent.setOnClickListener(view -> {

                Intent intent = new Intent(context, FrameEditorActivity.class);
                // The frame's id goes out under the key catId, and framePath carries the full
                // asset URI, so the editor can load the same image that the row shows.
                intent.putExtra("catId", framesModel.getId());
                intent.putExtra("framePath", "file:///android_asset/" + framesModel.getFramePath());
                intent.putExtra("catName", framesModel.getCatName());
                intent.putExtra("imgGravity", framesModel.getImgGravity());
                intent.putExtra("isDashboard", false);
                // The passed-in context starts the editor, so it has to be able to launch
                // activities.
                context.startActivity(intent);

            });

        }
    }

    @Override
    public int getItemCount() {
        return framesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        MaterialCardView mcvParent;
        /**
         * Holds the Glide load currently owned by this row, so the next bind can clear it; it
         * stays null until the first bind.
         */
        CustomTarget<Bitmap> target;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            mcvParent = itemView.findViewById(R.id.mcvParent);

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to a frame and change when the list shifts.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which limits holder reuse to the same position while
        // every row keeps the same layout.
        return position;
    }
}
