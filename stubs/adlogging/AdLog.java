// Stand-in for the ad SDK, which is not served here: ad logging.
package adlogging;

import android.util.Log;

public final class AdLog {

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
