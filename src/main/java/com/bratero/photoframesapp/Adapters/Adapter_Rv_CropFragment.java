/*
 * Shows crop shape options with a title and asset icon, keeps one of them highlighted, and on a
 * tap gives OnClickedCrop the option's id and row position. The field selected holds the
 * highlighted position: it starts at -1, becomes 1 on the first bind, and each tap replaces it and
 * redraws every row through notifyDataSetChanged, so the old highlight returns to the normal
 * colors. getItemViewType returns the position, so every row has its own view type and
 * RecyclerView reuses a holder only for that same position, which keeps per-row sizes and corner
 * radii from reaching other rows.
 */
package com.bratero.photoframesapp.Adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratero.photoframesapp.CropPlugin.CropImageView;
import com.bratero.photoframesapp.Interfaces.OnClickedCrop;
import com.bratero.photoframesapp.Models.CropOptionsModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_CropFragment extends RecyclerView.Adapter<Adapter_Rv_CropFragment.ViewHolder> {
    private final Context context;
    private final List<CropOptionsModel> cropOptionsList;
    private final CropImageView mCropView;
    private final OnClickedCrop onClickedCrop;

    /**
     * -1 marks "not chosen yet"; the first bind replaces it.
     */
    private int selected = -1;

    public Adapter_Rv_CropFragment(Context context, List<CropOptionsModel> cropOptionsList, CropImageView mCropView, OnClickedCrop onClickedCrop) {
        this.context = context;
        this.cropOptionsList = cropOptionsList;
        this.mCropView = mCropView;
        this.onClickedCrop = onClickedCrop;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_crop_fragment,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        CropOptionsModel model = cropOptionsList.get(position);

        holder.tv_title.setText(model.getTitle());

        if (!model.getIcon().equals(".png")) {
            Glide.with(context)
                    .load("file:///android_asset/crop/" + model.getIcon())
                    .into(holder.iv_icon);
        }

        // A size is applied only when both dimensions are non-zero. Values are raw pixels on a new
        // RelativeLayout.LayoutParams, so width 120 and height 80 give a 120x80 px card; the
        // getWidth and getHeight values passed in are overwritten right away.
        if (model.getWidth() != 0 && model.getHeight() != 0) {
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(holder.cv_bg.getWidth(), holder.cv_bg.getHeight());
            lp.height = model.getHeight();
            lp.width = model.getWidth();
            holder.cv_bg.setLayoutParams(lp);
        }

        // On the first bind the highlight goes to position 1, so the second option shows as chosen
        // until the user taps another.
        if (selected == -1) {
            selected = 1;
        }



        // The chosen row gets light_blue_600 for both card and title, with the icon tinted white;
        // the other rows use crop_text_color and crop_icon_color. SRC_IN keeps the icon's shape
        // and swaps in the tint color.
        if (selected == position) {
                int color = context.getResources().getColor(R.color.light_blue_600);
                holder.cv_bg.setCardBackgroundColor(color);

                holder.tv_title.setTextColor(color);
                holder.iv_icon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                int color = context.getResources().getColor(R.color.crop_text_color);
                holder.cv_bg.setCardBackgroundColor(color);

                holder.tv_title.setTextColor(color);
            holder.iv_icon.setColorFilter(ContextCompat.getColor(context, R.color.crop_icon_color), PorterDuff.Mode.SRC_IN);
            }


        // Only the option titled exactly "Circle" gets a 52 px corner radius on its card.
        if (model.getTitle().equals("Circle")) holder.cv_bg.setRadius(52f);

        new SharedPreferenceManager(context,"slv");


        // The callback runs first with the id and current position; then selected is updated and
        // every row is rebound so only the tapped row stays highlighted.
        holder.itemView.setOnClickListener(
                v -> {

                    onClickedCrop.itemId(model.getId(),holder.getAdapterPosition());

                    selected = holder.getAdapterPosition();
                    model.setSelected(true);
                    notifyDataSetChanged();
                }

        );

    }

    @Override
    public int getItemCount() {
        return cropOptionsList.size();
    }

    /**
     * The item id is simply the row position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        CardView cv_bg;
        TextView tv_title;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_bg_row_crop);
            cv_bg = itemView.findViewById(R.id.cv_bg_row_crop);
            tv_title = itemView.findViewById(R.id.tv_bg_row_crop );
        }
    }



}
