/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
