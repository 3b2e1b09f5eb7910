// Stand-in for the ad SDK, which is not served here: thread checks.
package threading;

import android.os.Looper;

public final class ThreadChecks {

    public static void checkMainThread(String message) {
        if (!Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException(message);
    }
}
