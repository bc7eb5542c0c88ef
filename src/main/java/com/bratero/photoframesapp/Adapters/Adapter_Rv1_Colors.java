/*
 * Shows background colour swatches as cards and records the picked one in the models' isSelected
 * strings: "true", "false", or "zero" for the none swatch. It works with Adapter_Rv2_Parent so
 * that picking one clears the other. Picking a colour clears the stored image path and the grid's
 * marker, and the grid calls clearSelection here when an image is picked. Callers read the result
 * through getSelectedColor.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

/**
 * Background colour swatches of the select-background screen; the first is "none". Picking a
 * colour clears the picked image.
 */
public class Adapter_Rv1_Colors extends RecyclerView.Adapter<Adapter_Rv1_Colors.ViewHolder> {
    private final Activity activity;
    private final List<SelectColorModel> colorsList;
    /**
     * Set after construction through setGridAdapter, since the grid adapter takes this adapter in
     * its own constructor; it is null until then, and the click checks for that.
     */
    private Adapter_Rv2_Parent gridAdapter;

    public Adapter_Rv1_Colors(Activity activity, List<SelectColorModel> colorsList, ExtendedFloatingActionButton fabNext) {
        this.activity = activity;
        this.colorsList = colorsList;
    }

    public void setGridAdapter(Adapter_Rv2_Parent gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    /** The picked colour, or 0 for none. */
    public int getSelectedColor() {
        // Returns the first model marked "true"; 0 also results after the none swatch is tapped,
        // since that leaves every model unselected.
        for (SelectColorModel model : colorsList)
            if ("true".equals(model.getIsSelected()))
                return model.getColor();
        return 0;
    }

    public void clearSelection() {
        // The "zero" marker of the none swatch is left as is, so it keeps its label after a clear.
        for (SelectColorModel model : colorsList)
            if ("true".equals(model.getIsSelected()))
                model.setIsSelected("false");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_colors_select_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectColorModel model = colorsList.get(position);
        boolean none = "zero".equals(model.getIsSelected());
        holder.tvNone.setVisibility(none ? View.VISIBLE : View.GONE);
        // The none swatch shows white with its label instead of its own colour.
        holder.card.setCardBackgroundColor(none ? activity.getResources().getColor(R.color.white) : model.getColor());
        // A 6-pixel outline marks the picked swatch.
        holder.card.setStrokeWidth("true".equals(model.getIsSelected()) ? 6 : 0);
        holder.card.setOnClickListener(v -> {
            // Clearing first leaves at most one "true" model, and the refresh it posts redraws the
            // outline on the newly marked card.
            clearSelection();
            if (!none) {
                model.setIsSelected("true");
                // A null "str" means no picked image, so the colour becomes the only background
                // choice.
                new SharedPreferenceManager(activity, "slv").setValue("str", null);
                if (gridAdapter != null)
                    gridAdapter.clearSelection();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        TextView tvNone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.mcv_item);
            tvNone = itemView.findViewById(R.id.tv_none1);
        }
    }
}
