/*
 * Plain holder for the main screen's views, filled through its constructor. MainActivity uses root
 * as its content, puts a three-column grid on recyclerView and a settings click on settingsButton.
 */
package com.fenvarex.brokenscreenprankwallpaper.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final ImageView brokenscreen;
    public final RecyclerView recyclerView;
    public final ImageView settingsButton;
    public final ConstraintLayout topbar;

    public ActivityMainBinding(ConstraintLayout root, ImageView brokenscreen, RecyclerView recyclerView, ImageView settingsButton, ConstraintLayout topbar) {
        this.root = root;
        this.brokenscreen = brokenscreen;
        this.recyclerView = recyclerView;
        this.settingsButton = settingsButton;
        this.topbar = topbar;
    }
}
