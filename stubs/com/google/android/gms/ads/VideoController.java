/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): no ad ever loads.
 */
package com.google.android.gms.ads;

/** A native ad's video controller. */
public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
