// Stand-in for the ad SDK, which is not served here: a mediation adapter.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
