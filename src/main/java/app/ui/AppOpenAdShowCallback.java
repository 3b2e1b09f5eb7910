/*
 * Follows the full-screen lifecycle of an app-open ad owned by AppOpenAdManager. When the ad
 * appears, the manager's isShowing flag is set. Dismissal and a failed show end the same way: the
 * spent ad is dropped, the flag is cleared, the static AdHelper.adsClosed counter goes up by one,
 * and the manager is asked to load a fresh ad for the same activity.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import callbacks.AdFinishCallback;

public final class AppOpenAdShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdFinishCallback helper;
    public final AppOpenAdManager owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager appOpenAdManager = this.owner;
        // The used ad is cleared before loadAd runs, so the manager never holds a spent ad while
        // the replacement loads.
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // getClass() on helper only forces a null check on it. The counter itself is static on
        // AdHelper.
        this.helper.getClass();
        AdHelper.adsClosed += 1L;
        appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdManager appOpenAdManager = this.owner;
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowing = false;
        String message = adError.getMessage();
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + message);
        this.helper.getClass();
        // A failed show counts toward adsClosed just like a dismissal.
        AdHelper.adsClosed += 1L;
        appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.owner.isShowing = true;
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    public AppOpenAdShowCallback(AppOpenAdManager appOpenAdManager, AdFinishCallback adFinishCallback, Activity activity) {
        super();
        this.owner = appOpenAdManager;
        this.helper = adFinishCallback;
        this.activity = activity;
    }

}
