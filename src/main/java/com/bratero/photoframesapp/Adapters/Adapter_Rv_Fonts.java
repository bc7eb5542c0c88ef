/*
 * Lists fonts from the assets fonts folder. Each row shows the file name without its extension and
 * the caller's quote text drawn in that font as a preview. A tap loads the row's font again and
 * sets it on the tv_quote view passed in, so the adapter changes that outside view directly
 * instead of reporting a position.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.EditorPlugin.MagicZTextView;
import com.bratero.photoframesapp.Models.TextFontsModel;
import com.bratero.photoframesapp.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Rv_Fonts extends RecyclerView.Adapter<Adapter_Rv_Fonts.ViewHolder> {

    private final Activity context;
    private final List<TextFontsModel> imageList;
    private final String quoteText;
    /**
     * The caller's text view that takes the tapped font.
     */
    private final MagicZTextView tv_quote;

    public Adapter_Rv_Fonts(Activity context, List<TextFontsModel> imageList, String quoteText, MagicZTextView tv_quote) {
        this.context = context;
        this.imageList = imageList;
        this.quoteText = quoteText;
        this.tv_quote = tv_quote;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_fonts, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        TextFontsModel model = imageList.get(position);

        if (model != null) {

            // For example "Lobster.ttf" is shown as "Lobster".
            String nameWithoutExt = removeExtFromStr(model.getFont());

            holder.tv_font.setText(nameWithoutExt);

            // The typeface is read from "fonts/" plus the model's file name, e.g.
            // "fonts/Lobster.ttf"; Typeface.createFromAsset throws if that asset does not exist.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + model.getFont());
            holder.tv_text.setText(quoteText);
            holder.tv_text.setTypeface(typeface);




            holder.itemView.setOnClickListener(v -> {
                        // A fresh typeface is made at tap time from the same model, separate from
                        // the preview one made during bind.
                        Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/" + model.getFont());
                        tv_quote.setTypeface(typeface1);
                    });

        }
    }

    /**
     * Always drops the last four characters, which matches extensions such as ".ttf" or ".otf";
     * null and empty names come back unchanged.
     */
    public String removeExtFromStr (String name){
        if(name!=null && name.length()>0){
            return name.substring(0,name.length() - 4);
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_font, tv_text;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            tv_font = itemView.findViewById(R.id.tv_font);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
