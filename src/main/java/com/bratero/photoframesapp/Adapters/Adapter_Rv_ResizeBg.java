/*
 * Lists background resize options, each with a title and an icon from the assets options folder,
 * keeps one highlighted and reports taps to SelectedPosition. The field selected holds the
 * highlighted position: it starts at -1, the first bind sets it to 1, and each tap stores the
 * tapped position and rebinds every row through notifyDataSetChanged so that only one row keeps
 * the highlight colors. getItemViewType returns the position, so every row has its own view type
 * and a holder is reused only for that same position.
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
import com.bratero.photoframesapp.Interfaces.SelectedPosition;
import com.bratero.photoframesapp.Models.ResizeBgModel;
import com.bratero.photoframesapp.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_ResizeBg extends RecyclerView.Adapter<Adapter_Rv_ResizeBg.ViewHolder> {
    private final Context context;
    /**
     * Held by reference; the count and every bind read it directly.
     */
    private final List<ResizeBgModel> resizeBgModelList;
    private final SelectedPosition selectedPosition;

    /**
     * -1 means no choice yet; the first bind changes it to 1.
     */
    private int selected = -1;
    int newWidth, newHeight;

    public Adapter_Rv_ResizeBg(Context context, List<ResizeBgModel> resizeBgModelList, SelectedPosition selectedPosition) {
        this.context = context;
        this.resizeBgModelList = resizeBgModelList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_change_bg_resize, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        ResizeBgModel model = resizeBgModelList.get(position);

        holder.tv_title.setText(model.getTitle());

        Glide.with(context)
                .load("file:///android_asset/options/" + model.getIconPath())
                .into(holder.iv_icon);

        int style = model.getStyleType();

        // On the first bind the highlight goes to position 1, so the second option appears chosen
        // until the user taps another.
        if (selected == -1) {
            selected = 1;
        }

        // The chosen row gets light_blue_600 for both card and title, with a white icon; the other
        // rows get crop_text_color and crop_icon_color. SRC_IN keeps the icon's outline and
        // replaces its colors with the tint.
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


        // Only a title of exactly "Circle" rounds the card, with a 52 px radius.
        if (model.getTitle().equals("Circle")) holder.cv_bg.setRadius(52f);


        // The callback gets the position before selected changes; the full rebind then repaints
        // the previous row in normal colors and the tapped row in highlight colors.
        holder.itemView.setOnClickListener(
                v -> {

                    selectedPosition.position(holder.getAdapterPosition());

                    selected = holder.getAdapterPosition();
                    model.setSelected(true);
                    notifyDataSetChanged();
                });


    }

    private void changeBgSize(int style, View bgView) {
        int size = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._48sdp);
        System.out.println("bbbbbbbbbbbbbbbbvc9991-=" + size + ":" + "126");
        newWidth = size;
        newHeight = 126;

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) bgView.getLayoutParams();

        switch (style) {
            case 1:
                newWidth = size;
                newHeight = 126;
                break;
            case 2:
                newWidth = size;
                newHeight = size;
                break;
            case 3:
                newWidth = size;
                newHeight = (int) (126 * 1.5f);
                break;
            case 4:
                newWidth = (int) (size * 1.5f);
                newHeight = 126;
                break;
            case 5:
                newWidth = (int) (size * 0.7f);
                newHeight = (int) (126 * 1.1f);
                break;
        }


        lp.width = newWidth;
        lp.height = newHeight;

        bgView.setLayoutParams(lp);
    }


    @Override
    public int getItemCount() {
        return resizeBgModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position.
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
            tv_title = itemView.findViewById(R.id.tv_bg_row_crop);
        }
    }
}
