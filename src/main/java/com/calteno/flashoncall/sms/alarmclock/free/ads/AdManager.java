package com.calteno.flashoncall.sms.alarmclock.free.ads;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.calteno.flashoncall.sms.alarmclock.free.R;

public class AdManager {

    /**
     * Static, so all AdManager instances share one ad. Each initAd replaces it for everyone, and
     * releaseAd clears it for everyone.
     */
    static g interstitialAd;

    public AdManager(Context context) {
        initAd(context);
    }

    public g getInterstitialAd() {
        return interstitialAd;
    }


    public void initAd(Context context) {

        interstitialAd = new g(context.getApplicationContext());
        interstitialAd.a(context.getString(R.string.adMob_interstitial_test_id));
        interstitialAd.a(new c_2.a_2().a());

    }

    public void releaseAd() {

        interstitialAd = null;
    }
}
