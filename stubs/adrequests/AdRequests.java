// Stand-in for the ad SDK, which is not served here: builds the request for an activity.
package adrequests;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

public final class AdRequests {

    public static AdRequest create(Activity activity) {
        return new AdRequest.Builder().build();
    }
}
