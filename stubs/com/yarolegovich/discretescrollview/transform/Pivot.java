/*
 * Stand-in for the DiscreteScrollView library (not served): a pivot on one axis.
 * X makes X pivots, Y makes Y pivots; CENTER puts the pivot in the middle of the view.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;
    private static final int CENTER_POINT = -1;
    private final int axis;
    private final int point;

    public Pivot(int axis, int point) {
        this.axis = axis;
        this.point = point;
    }

    public int getAxis() {
        return axis;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(point == CENTER_POINT ? view.getWidth() * 0.5f : point);
        } else {
            view.setPivotY(point == CENTER_POINT ? view.getHeight() * 0.5f : point);
        }
    }

    public enum X {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_X, CENTER_POINT);
        }
    }

    public enum Y {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_Y, CENTER_POINT);
        }
    }
}
