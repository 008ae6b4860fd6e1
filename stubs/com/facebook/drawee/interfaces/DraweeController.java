/*
 * Stand-in for Fresco's DraweeController: here it only hands its image URI to the view.
 */
package com.facebook.drawee.interfaces;

import android.net.Uri;

public interface DraweeController {
    Uri getUri();
}
