// Stand-in for the ad SDK, which is not served here: a mediation listener over a remote one.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class cs0 implements MediationInterstitialListener {
    public final ip v;

    public cs0(ip remoteListener) {
        this.v = remoteListener;
    }
}
