/*
 * Feeds a grid of wallpaper thumbnails. setItems replaces the whole list and redraws every row.
 * Each row is the inflated layout's root, used directly as an ImageView. A tap hands that row's
 * WallpaperItem to the ActivityCallback, which chooses between an interstitial and the preview.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvarex.brokenscreenprankwallpaper.R;

import callbacks.ActivityCallback;
import models.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ActivityCallback callback;
    public final ArrayList<WallpaperItem> items = new ArrayList<>();

    public WallpaperAdapter(ActivityCallback callback) {
        this.callback = callback;
    }

    public final void setItems(List<WallpaperItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract.
        // onBindViewHolder casts itemView to ImageView, so row_wallpaper's root must be one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallpaper, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperItem item = this.items.get(position);
        Glide.with(holder.itemView).load(item.thumb).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(view -> this.callback.invoke(item));
    }
}
