/*
 * Stand-in for the DiscreteScrollView library (not served): the transformer type applied to each
 * item with its distance from the centre, in item widths.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
