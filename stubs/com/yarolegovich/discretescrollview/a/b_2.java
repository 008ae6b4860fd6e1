/*
 * Stand-in for the DiscreteScrollView library (not served): a pivot on one axis (0 = X, 1 = Y).
 * a_2 makes X pivots, b_3 Y pivots; CENTER puts the pivot in the middle of the view.
 */
package com.yarolegovich.discretescrollview.a;

import android.view.View;

public class b_2 {
    private static final int CENTER_POINT = -1;
    private final int axis;
    private final int point;

    public b_2(int axis, int point) {
        this.axis = axis;
        this.point = point;
    }

    public int a() {
        return axis;
    }

    public void a(View view) {
        if (axis == 0) {
            view.setPivotX(point == CENTER_POINT ? view.getWidth() * 0.5f : point);
        } else {
            view.setPivotY(point == CENTER_POINT ? view.getHeight() * 0.5f : point);
        }
    }

    public enum a_2 {
        CENTER;

        public b_2 a() {
            return new b_2(0, CENTER_POINT);
        }
    }

    public enum b_3 {
        CENTER;

        public b_2 a() {
            return new b_2(1, CENTER_POINT);
        }
    }
}
