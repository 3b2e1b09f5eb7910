// Stand-in for the ad SDK, which is not served here: full-screen ad events.
package adcallbacks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.xv0;

public abstract class ContentCallback {

    public void onShowed() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow(xv0 adError) {
    }

    // Shows a blank ad: reported shown at once, closed right after on the main looper.
    public static void showBlank(ContentCallback callback) {
        callback.onShowed();
        new Handler(Looper.getMainLooper()).post(callback::onDismissed);
    }
}
