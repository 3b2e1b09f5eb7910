/*
 * Reads and clears the shared AdHelper.interstitial and sets the static MyApplication.adShowing
 * flag, so the tap path and the app-open path agree on which ad is on screen.
 */
package callbacks;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.fenvarex.brokenscreenprankwallpaper.MyApplication;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import app.ui.AdHelper;
import app.ui.WallpaperAdListener;
import models.WallpaperItem;

/**
 * Callback of the main screen; selector 1 is the tap on a wallpaper, which opens its preview,
 * after the interstitial when one is loaded.
 */
public final class ActivityCallback {
    public final int selector;
    public final MainActivity activity;

    public ActivityCallback(int selector, MainActivity mainActivity) {
        this.selector = selector;
        this.activity = mainActivity;
    }

    public final void invoke(WallpaperItem item) {
        InterstitialAd ad = AdHelper.interstitial;
        if (ad != null) {
            // The listener opens the preview once the ad closes.
            AdHelper.interstitial = null;
            // MyApplication checks this before it shows its app-open ad when an activity starts.
            MyApplication.adShowing = true;
            ad.setFullScreenContentCallback(new WallpaperAdListener(this.activity, item));
            ad.show(this.activity);
            return;
        }
        this.activity.startActivity(new Intent(this.activity, WallpaperPreviewScreen.class).putExtra("wallpaper", item.wallpaper).putExtra("thumb", item.thumb));
    }
}
