/*
 * Builds the dashboard by reading the top-level keys of the raw JSON resource dashboard_data as
 * category names and showing them in a list. Each row takes its icon from the first frame of its
 * category, and a tapped row opens ViewCategoryActivity. A separate button starts SelectBgActivity
 * instead. Each category opening bumps a preferences counter before its screen starts.
 */
package com.bratero.photoframesapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the frame categories of dashboard_data and opens free style.
 */
public class DashboardActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RecyclerView rvCategories = findViewById(R.id.rv_categories);
        // The category list is read once, synchronously, when the screen is created; an unreadable
        // or malformed resource leaves the list empty rather than failing.
        rvCategories.setAdapter(new CategoriesAdapter(getCategories()));
        findViewById(R.id.multiFrameBtn).setOnClickListener(v -> startActivity(new Intent(this, SelectBgActivity.class)));
    }

    /** The names of dashboard_data's arrays, in file order. */
    private List<String> getCategories() {
        List<String> names = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.dashboard_data)) {
            byte[] bytes = new byte[in.available()];
            // Only the count of bytes actually read is decoded as UTF-8 into the JSON text.
            int read = in.read(bytes);
            // Each top-level name is one category; the row's content is looked up by that name
            // later, at bind time.
            Iterator<String> keys = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)).keys();
            while (keys.hasNext())
                names.add(keys.next());
        } catch (Exception e) {
            // Any failure, such as a missing resource or bad JSON, is logged, and the names
            // collected so far are returned.
            e.printStackTrace();
        }
        return names;
    }

    /** Counts category openings for ViewCategoryActivity's interstitial rule, then opens it. */
    private void openCategory(String catTitle) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(this, "count2");
        // The counter starts from 0 when absent and is written before the activity starts, so the
        // count already includes this opening when the next screen starts.
        preferences.setIntValue("pr2", preferences.getIntValue("pr2", 0) + 1);
        startActivity(new Intent(this, ViewCategoryActivity.class).putExtra("catTitle", catTitle));
    }

    private class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
        private final List<String> categories;

        CategoriesAdapter(List<String> categories) {
            this.categories = categories;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_row_categories_dashboard, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String category = categories.get(position);
            holder.title.setText(category);
            // Frames are fetched again on each bind, by category name; an empty list skips the
            // icon load.
            List<FramesModel> frames = getFramesData(DashboardActivity.this, category);
            if (!frames.isEmpty())
                Glide.with(DashboardActivity.this).load("file:///android_asset/" + frames.get(0).getIconPath()).into(holder.icon);
            // The listener captures the category string, not the position, so it matches this
            // binding.
            holder.itemView.setOnClickListener(v -> openCategory(category));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.imageView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
