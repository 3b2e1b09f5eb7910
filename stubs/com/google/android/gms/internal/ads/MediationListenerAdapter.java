// Stand-in for the ad SDK, which is not served here: a mediation listener over a remote one.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class MediationListenerAdapter implements MediationInterstitialListener {
    public final RemoteMediationListener remoteListener;

    public MediationListenerAdapter(RemoteMediationListener remoteListener) {
        this.remoteListener = remoteListener;
    }
}
