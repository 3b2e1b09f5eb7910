/*
 * A Firebase listener that turns the WALLPAPER node into the list MainActivity shows. On every
 * data change it rebuilds the whole list from the snapshot's children and replaces the adapter's
 * items. A cancelled subscription is only logged.
 */
package app.ui;

import android.util.Log;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import models.WallpaperItem;

import java.util.ArrayList;

public final class MainActivityHolder implements ValueEventListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Each child is one wallpaper: {"wallpaper": url, "thumb": url}
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // Children are read in the snapshot's order. An empty node gives an empty list, which
        // still replaces the adapter's items.
        for (DataSnapshot child : snapshot.getChildren()) {
            // A missing field becomes a null string rather than skipping the entry. A non-string
            // value would throw ClassCastException.
            items.add(new WallpaperItem((String) child.child("wallpaper").getValue(), (String) child.child("thumb").getValue()));
        }
        this.activity.getAdapter().setItems(items);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // The list stays as it is.
        Log.e("TAG", "onCancelled: " + error.getMessage());
    }
}
