// Stand-in for the Facebook Audience Network interstitial: no ad service is reached. A load marks
// it loaded and tells the listener; a show tells the listener it was displayed and dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once and never calls onError, unlike the real load, which is asynchronous.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
