package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales an item by its distance from the center. The defaults give 1.0 at the center and 0.8 one
 * item away.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private Pivot pivotX;
    private Pivot pivotY;
    private float minScale;
    private float maxMinDiff;

    public ScaleTransformer() {
        pivotX = Pivot.X.CENTER.create();
        pivotY = Pivot.Y.CENTER.create();
        minScale = .8f;
        maxMinDiff = 0.2f;
    }

    @Override
    public void transformItem(View item, float position) {
        // Pivots are set before scaling so the scale is applied around them.
        pivotX.setOn(item);
        pivotY.setOn(item);

        // Largest at the center, shrinking linearly as the item moves away from it
        float currScale = minScale + maxMinDiff * (1 - Math.abs(position));
        // Example: position 0.5 gives 0.8 + 0.2 * 0.5 = 0.9. Past 1 it keeps shrinking: position 2
        // gives 0.6.
        item.setScaleX(currScale);
        item.setScaleY(currScale);
    }

    public static class Builder {
        private ScaleTransformer transformer;
        private float maxScale;

        /**
         * Default max 1f matches the constructor's 0.8 + 0.2.
         */
        public Builder() {
            transformer = new ScaleTransformer();
            this.maxScale = 1f;
        }

        private void assertAxis(Pivot pivot, int axis) {
            if (pivot.getAxis() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            return setPivotX(pivotX.create());
        }

        /**
         * Only a pivot whose getAxis() is AXIS_X is accepted; any other throws.
         */
        public Builder setPivotX(Pivot pivotX) {
            assertAxis(pivotX, Pivot.AXIS_X);
            transformer.pivotX = pivotX;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        /**
         * maxMinDiff is derived here, so the setters may be called in any order. Every call
         * returns the same instance, and later setter calls change it.
         */
        public ScaleTransformer build() {
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
