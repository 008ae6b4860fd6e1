/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start-up call. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
