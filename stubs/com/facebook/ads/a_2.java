// Stand-in for the Facebook Audience Network interstitial listener.
package com.facebook.ads;

public interface a_2 {
    /** The ad loaded. */
    void a(b ad);

    /** The ad failed to load. */
    void a(b ad, d error);

    /** The ad was dismissed. */
    void b(b ad);

    /** The ad was displayed. */
    void c(b ad);

    /** The ad was clicked. */
    void d(b ad);
}
