/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Every request ends in a load error: no ad is served here. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
