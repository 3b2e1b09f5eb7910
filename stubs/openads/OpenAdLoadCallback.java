// Stand-in for the ad SDK, which is not served here: load outcome of an app-open ad.
package openads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import aderrors.AdLoadError;

public abstract class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadError error);
}
