package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;

/**
 * Wraps the activity as the listener registered on the wallpaper database reference.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
