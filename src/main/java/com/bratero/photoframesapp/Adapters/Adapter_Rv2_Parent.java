/*
 * Shows background groups as rows, each holding a title and a nested grid adapter over that
 * group's images. The picked image's path is kept in selectedPath for the check marker, and in
 * preferences "slv" under "str". Picking an image clears Adapter_Rv1_Colors' colour. That adapter
 * in turn calls clearSelection here when a colour is picked, so a choice in one list clears the
 * other.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.Models.FreeStyleBgParentModel;
import com.bratero.photoframesapp.Models.FsBgItemModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

/**
 * The background groups of the select-background screen, each a title over a grid of images. A
 * tapped image is stored under "str" in preferences "slv" and clears the picked colour.
 */
public class Adapter_Rv2_Parent extends RecyclerView.Adapter<Adapter_Rv2_Parent.ViewHolder> {
    private final Activity activity;
    private final List<FreeStyleBgParentModel> groups;
    private final Adapter_Rv1_Colors colorsAdapter;
    /**
     * Asset path of the picked image, shared by every group's grid; null when nothing is picked or
     * after a colour was chosen.
     */
    private String selectedPath;

    public Adapter_Rv2_Parent(Activity activity, List<FreeStyleBgParentModel> groups, Adapter_Rv1_Colors colorsAdapter,
                              RecyclerView rv2Images, ExtendedFloatingActionButton fabNext) {
        this.activity = activity;
        this.groups = groups;
        this.colorsAdapter = colorsAdapter;
    }

    public void clearSelection() {
        // Called by the colour adapter; the full refresh rebinds every group, which hides all
        // markers.
        selectedPath = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_select_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeStyleBgParentModel group = groups.get(position);
        holder.title.setText(group.getTitle());
        // A fresh ChildAdapter is built on every bind, so a parent refresh is what redraws the
        // lock and marker state in every child grid.
        holder.grid.setAdapter(new ChildAdapter(group.getImagesList()));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView grid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_row_rv2_dsh);
            grid = itemView.findViewById(R.id.gridview_row_rv2_dsh);
        }
    }

    private class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        private final List<FsBgItemModel> images;

        ChildAdapter(List<FsBgItemModel> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_child_select_bg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
            FsBgItemModel item = images.get(position);
            Glide.with(activity).load("file:///android_asset/" + item.getImgPath()).into(holder.image);
            // The padlock shows only for locked images while the remove-ads purchase flag is
            // false.
            holder.lock.setVisibility(item.isLocked() && !AppControllerZ.isInAppPurchased ? View.VISIBLE : View.GONE);
            // Markers compare paths, so the same image in two groups would be marked in both.
            holder.selected.setVisibility(item.getImgPath().equals(selectedPath) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Preferences and selectedPath are both updated, then the colour list is cleared
                // so only the image counts as picked.
                new SharedPreferenceManager(activity, "slv").setValue("str", item.getImgPath());
                selectedPath = item.getImgPath();
                colorsAdapter.clearSelection();
                // Refreshing the outer adapter, not just this grid, also removes the marker from
                // other groups' grids.
                Adapter_Rv2_Parent.this.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    /**
     * Static because it needs nothing from the outer adapter; it only caches the three image
     * views.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView lock;
        ImageView selected;

        ChildHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_gridview_row);
            lock = itemView.findViewById(R.id.iv_lock);
            selected = itemView.findViewById(R.id.slv_icon);
        }
    }
}
