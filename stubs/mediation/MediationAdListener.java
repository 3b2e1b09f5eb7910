// Stand-in for the ad SDK, which is not served here: a mediation listener.
package mediation;

public interface MediationAdListener {
}
