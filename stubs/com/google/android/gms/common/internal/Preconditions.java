// Stand-in for the ad SDK, which is not served here: thread checks.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class Preconditions {

    public static void checkMainThread(String message) {
        if (!Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException(message);
    }
}
