/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

import java.util.List;

/** A native app-install ad; none is ever delivered here. */
public abstract class f {
    public abstract CharSequence b();

    public abstract List<?> c();

    public abstract CharSequence d();

    public abstract com.google.android.gms.ads.formats.b.b e();

    public abstract CharSequence f();

    public abstract Double g();

    public abstract CharSequence h();

    public abstract CharSequence i();

    public abstract j j();

    public interface a {
        void onAppInstallAdLoaded(f ad);
    }
}
