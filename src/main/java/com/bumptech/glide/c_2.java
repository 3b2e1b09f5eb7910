package com.bumptech.glide;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

// The app's own ad helper.
public final class c_2 {
    // count of full-screen ads closed
    public static long l;
    // the loaded interstitial, null when none
    public static InterstitialAd interstitial;

    // Loads the next interstitial.
    public static void E(Activity activity) {
        InterstitialAd.load(activity, "12", y2.a_2.a(activity), ad -> interstitial = ad);
    }
}
