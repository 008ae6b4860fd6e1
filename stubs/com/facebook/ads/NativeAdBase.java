/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { ALL }

    NativeAdBase(Context context, String placementId) {
    }
}
