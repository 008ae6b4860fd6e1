/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Every request ends in a load error: no ad is served here. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
