/*
 * Stand-in for the DiscreteScrollView library (not served): the transformer type applied to each
 * item with its distance from the centre, in item widths.
 */
package com.yarolegovich.discretescrollview.a;

import android.view.View;

public interface a_2 {
    void a(View item, float position);
}
