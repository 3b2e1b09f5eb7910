// Stand-in for the ad SDK, which is not served here: builds the request for an activity.
package y2;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

public final class a_2 {

    public static AdRequest a(Activity activity) {
        return new AdRequest.Builder().build();
    }
}
