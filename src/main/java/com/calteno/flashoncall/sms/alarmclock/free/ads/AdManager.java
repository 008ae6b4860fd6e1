/*
 * Builds an AdMob interstitial and starts loading it when an AdManager is constructed; the ad sits
 * in a static field, so every instance returns the ad from the latest initAd until releaseAd
 * clears it.
 */
package com.calteno.flashoncall.sms.alarmclock.free.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calteno.flashoncall.sms.alarmclock.free.R;

public class AdManager {

    static InterstitialAd interstitialAd;

    public AdManager(Context context) {
        initAd(context);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    public void initAd(Context context) {

        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.adMob_interstitial_test_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    public void releaseAd() {

        interstitialAd = null;
    }
}
