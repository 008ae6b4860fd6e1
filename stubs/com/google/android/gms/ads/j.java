/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads;

/** A native ad's video controller. */
public class j {
    public void a(a callbacks) {
    }

    public boolean b() {
        return false;
    }

    public abstract static class a {
        public void d() {
        }
    }
}
