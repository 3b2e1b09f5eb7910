// Stand-in for the ad SDK, which is not served here: a mediation listener over a remote one.
package com.google.android.gms.internal.ads;

import mediation.MediationAdListener;

public final class cs0 implements MediationAdListener {
    public final ip v;

    public cs0(ip remoteListener) {
        this.v = remoteListener;
    }
}
