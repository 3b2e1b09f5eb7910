// Stand-in for the ad SDK, which is not served here: the app-open ad type.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {
    }
}
