/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.f;

/** The native ad loader; its builder is {@link a}. */
public class b {
    private final AdListener listener;

    b(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(InterstitialAd.ERROR_CODE_NO_FILL);
        }
    }

    public static class a {
        private AdListener listener;

        public a(Context context, String adUnitId) {
        }

        public a a(f.a appInstallListener) {
            return this;
        }

        public a a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public b a() {
            return new b(listener);
        }
    }
}
