// Stand-in for the ad SDK, which is not served here: a mediation listener.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
