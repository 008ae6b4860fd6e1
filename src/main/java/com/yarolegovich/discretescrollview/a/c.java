package com.yarolegovich.discretescrollview.a;

import android.view.View;

/**
 * Scales an item by its distance from the center. The defaults give 1.0 at the center and 0.8 one
 * item away.
 */
public class c implements com.yarolegovich.discretescrollview.a.a_2 {

    private b_2 a;
    private b_2 b;
    private float c_3;
    private float d;

    public c() {
        a = b_2.a_2.CENTER.a();
        b = b_2.b_3.CENTER.a();
        c_3 = .8f;
        d = 0.2f;
    }

    @Override
    public void a(View item, float position) {
        // Pivots are set before scaling so the scale is applied around them.
        a.a(item);
        b.a(item);

        // Largest at the center, shrinking linearly as the item moves away from it
        float currScale = c_3 + d * (1 - Math.abs(position));
        // Example: position 0.5 gives 0.8 + 0.2 * 0.5 = 0.9. Past 1 it keeps shrinking: position 2
        // gives 0.6.
        item.setScaleX(currScale);
        item.setScaleY(currScale);
    }

    public static class a_2 {
        private c a;
        private float b;

        /**
         * Default max 1f matches the constructor's 0.8 + 0.2.
         */
        public a_2() {
            a = new c();
            this.b = 1f;
        }

        private void a(b_2 pivot, int axis) {
            if (pivot.a() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }

        public a_2 a(float minScale) {
            a.c_3 = minScale;
            return this;
        }

        public a_2 a(b_2.a_2 pivotX) {
            return a(pivotX.a());
        }

        /**
         * Only a pivot whose a() equals axis 0 is accepted; any other throws.
         */
        public a_2 a(b_2 pivotX) {
            a(pivotX, 0);
            a.a = pivotX;
            return this;
        }

        public a_2 b(float maxScale) {
            this.b = maxScale;
            return this;
        }

        /**
         * d is derived here, so the setters may be called in any order. Every call returns the
         * same instance, and later setter calls change it.
         */
        public c a() {
            a.d = b - a.c_3;
            return a;
        }
    }
}
