/*
 * Receives the outcome of an app-open ad load and writes it back into the shared AppOpenAdManager.
 * On both success and failure it clears the manager's isLoading flag. On success it also stores
 * the ad and the time it arrived.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the flag on failure lets the manager issue a new load request later.
        this.manager.isLoading = false;
        String message = loadAdError.getMessage();
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + message);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAdManager appOpenAdManager = this.manager;
        Intrinsics.checkNotNull(ad);
        appOpenAdManager.ad = ad;
        appOpenAdManager.isLoading = false;
        // loadTime is wall-clock milliseconds since the epoch, taken when the load callback fires.
        appOpenAdManager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    public AppOpenAdLoadCallback(AppOpenAdManager appOpenAdManager) {
        super();
        this.manager = appOpenAdManager;
    }
}
