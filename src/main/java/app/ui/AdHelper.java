/*
 * Shared interstitial state: loadInterstitial stores the ad once its load completes, and
 * ActivityCallback takes and clears it before showing, so each loaded ad is shown once.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import adrequests.AdRequests;

// The app's own ad helper.
public final class AdHelper {
    // count of full-screen ads closed
    public static long adsClosed;
    // the loaded interstitial, null when none
    public static InterstitialAd interstitial;

    // Loads the next interstitial.
    public static void loadInterstitial(Activity activity) {
        InterstitialAd.load(activity, "12", AdRequests.create(activity), ad -> interstitial = ad);
    }
}
