// Stand-in for the ad SDK, which is not served here: a show error.
package com.google.android.gms.internal.ads;

public final class xv0 {
    // the message
    public final String w;

    public xv0(String message) {
        this.w = message;
    }
}
