/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads.formats.b;

import android.graphics.drawable.Drawable;

/** A native ad's image. */
public abstract class b {
    public abstract Drawable a();
}
