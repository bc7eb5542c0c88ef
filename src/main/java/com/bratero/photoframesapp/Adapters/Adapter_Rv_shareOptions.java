/*
 * Lists share targets built from parallel arrays of titles, icons and backgrounds, and builds one
 * ACTION_SEND intent for the picture on a tap. packageFor maps a title to an app package. share
 * sends straight to that package when it resolves, and otherwise falls back to the system chooser.
 */
package com.bratero.photoframesapp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.R;

import java.io.File;

/**
 * Share targets for the saved picture. A tap sends it to the app the title names when that app
 * is installed, otherwise, and for "Other", through the system chooser.
 */
public class Adapter_Rv_shareOptions extends RecyclerView.Adapter<Adapter_Rv_shareOptions.ViewHolder> {
    private final Activity activity;
    /**
     * Parallel arrays: getItemCount uses the length of titles, so icons and backgrounds must be at
     * least as long; titles[0] also becomes the chooser title.
     */
    private final String[] titles;
    private final int[] icons;
    private final int[] backgrounds;
    private final Uri image;

    public Adapter_Rv_shareOptions(Activity activity, String[] titles, int[] icons, int[] backgrounds, Uri image) {
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
        this.backgrounds = backgrounds;
        this.image = image;
    }

    /**
     * Exact, case-sensitive title match; any other title, "Other" included, gives null and so the
     * chooser. Example: "Whatsapp" gives com.whatsapp, but "WhatsApp" gives null.
     */
    private static String packageFor(String title) {
        switch (title) {
            case "Instagram":
                return "com.instagram.android";
            case "Whatsapp":
                return "com.whatsapp";
            case "Facebook":
                return "com.facebook.katana";
            case "Messenger":
                return "com.facebook.orca";
            case "Twitter":
                return "com.twitter.android";
            case "Mail":
                return "com.google.android.gm";
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_share_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);
        // Colour and drawable resources both serve as backgrounds.
        holder.icon.setBackgroundResource(backgrounds[position]);
        // The position is captured at bind time, and the package lookup runs on tap.
        holder.itemView.setOnClickListener(v -> share(packageFor(titles[position])));
    }

    private void share(String packageName) {
        // A path without a scheme is the saved file: it is shared through the app's FileProvider.
        Uri stream = image.getScheme() == null
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider1", new File(image.getPath()))
                : image;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, stream)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The package is tried on a copy, so the original intent stays unbound for the chooser
        // when the app is missing. For example, with Instagram not installed, the chooser opens
        // with all image receivers.
        if (packageName != null && new Intent(intent).setPackage(packageName).resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent.setPackage(packageName));
        else
            activity.startActivity(Intent.createChooser(intent, titles[0]));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
