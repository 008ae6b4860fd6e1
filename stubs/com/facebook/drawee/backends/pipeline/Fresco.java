/*
 * Stand-in for Fresco's entry point (com.facebook.fresco), whose image pipeline needs native
 * decoders that cannot load on this JVM. A controller built here carries only the image URI;
 * SimpleDraweeView shows it through the platform's own resource loading.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class Fresco {

    public static void initialize(Context context) {
    }

    public static ControllerBuilder newDraweeControllerBuilder() {
        return new ControllerBuilder();
    }

    public static class ControllerBuilder {
        private Uri uri;
        private boolean autoPlay;

        public ControllerBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public ControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public DraweeController build() {
            final Uri builtUri = uri;
            return new DraweeController() {
                @Override
                public Uri getUri() {
                    return builtUri;
                }
            };
        }
    }
}
