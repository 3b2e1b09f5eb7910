// Stand-in for the ad SDK, which is not served here: a load error.
package aderrors;

public final class AdLoadError {
    // the message
    public final String w;

    public AdLoadError(String message) {
        this.w = message;
    }
}
