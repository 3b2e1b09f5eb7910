// Stand-in for the ad SDK, which is not served here: a blank app-open ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adcallbacks.ContentCallback;
import openads.OpenAdLoadCallback;

public final class te extends AppOpenAd {
    private ContentCallback callback;

    // Loads a blank ad, delivered on the main looper.
    public static void a(Activity activity, String unitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> ((OpenAdLoadCallback) callback).onLoaded(new te()));
    }

    public void setContentCallback(ContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        ContentCallback.showBlank(callback);
    }
}
