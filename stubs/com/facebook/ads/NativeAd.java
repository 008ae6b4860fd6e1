/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Every request ends in a load error: no ad is served here. */
    public void loadAd(MediaCacheFlag flag) {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void destroy() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
