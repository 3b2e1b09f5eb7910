// Stand-in for the ad SDK, which is not served here: the remote ad listener.
package com.google.android.gms.internal.ads;

public interface ip {
    // ad closed
    void q();

    // ad opened
    void c1();
}
