// Stand-in for the ad SDK, which is not served here: a blank interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.function.Consumer;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    // Loads a blank ad, delivered on the main looper.
    public static void load(Activity activity, String unitId, AdRequest request, Consumer<InterstitialAd> callback) {
        // Ignores unit id and request and never fails, while the SDK's load can report failure.
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback.showBlank(callback);
    }
}
