/*
 * Holds the preview screen's views. inflate builds the layout without a parent and looks each
 * child up by id, so the caller must attach root itself, for example through setContentView.
 */
package com.fenvarex.brokenscreenprankwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvarex.brokenscreenprankwallpaper.R;

public final class WallpaperPreviewScreenBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ImageView back;
    public final TextView apply;
    public final LinearLayout topbar;
    public final TextView wallpaperTv;
    public final ImageView mobileBG;

    public WallpaperPreviewScreenBinding(ConstraintLayout root, ImageView imageView, ImageView back, TextView apply, LinearLayout topbar, TextView wallpaperTv, ImageView mobileBG) {
        this.root = root;
        this.imageView = imageView;
        this.back = back;
        this.apply = apply;
        this.topbar = topbar;
        this.wallpaperTv = wallpaperTv;
        this.mobileBG = mobileBG;
    }

    public static WallpaperPreviewScreenBinding inflate(LayoutInflater inflater) {
        // With no parent given, the inflater creates no layout params for root.
        View root = inflater.inflate(R.layout.wallpaper_preview_screen, null, false);
        // findViewById returns null for an id the layout lacks, and that null is stored in the
        // field. The cast throws unless the layout's root is a ConstraintLayout.
        return new WallpaperPreviewScreenBinding((ConstraintLayout) root, root.findViewById(R.id.imageView), root.findViewById(R.id.back), root.findViewById(R.id.apply), root.findViewById(R.id.topbar), root.findViewById(R.id.wallpaperTv), root.findViewById(R.id.mobileBG));
    }
}
