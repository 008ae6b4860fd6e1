/*
 * Stand-in for Fresco's SimpleDraweeView: an ImageView that shows the image its controller's URI
 * names (android.resource://<package>/drawable/<name>), loaded by the platform.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        setImageURI(controller != null ? controller.getUri() : null);
    }

    public DraweeController getController() {
        return controller;
    }
}
