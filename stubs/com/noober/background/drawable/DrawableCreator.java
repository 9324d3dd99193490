// Stand-in for BackgroundLibrary's DrawableCreator: its Builder makes a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private float[] radii;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /** Kotlin callers pass whole pixels. */
        public Builder setStrokeWidth(int strokeWidth) {
            return setStrokeWidth((float) strokeWidth);
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** Kotlin callers pass whole pixels. */
        public Builder setCornersRadius(int radius) {
            return setCornersRadius((float) radius);
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        /** Kotlin callers pass whole pixels. */
        public Builder setCornersRadius(int bottomLeft, int bottomRight, int topLeft, int topRight) {
            return setCornersRadius((float) bottomLeft, (float) bottomRight, (float) topLeft, (float) topRight);
        }

        public Drawable build() {
            // The shape is always a rectangle, and only the solid colour, stroke and corner radii
            // are applied, whereas the library's Builder also takes a shape, gradients and
            // per-state colours.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeColor != null && strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            if (radii != null) {
                drawable.setCornerRadii(radii);
            }
            return drawable;
        }
    }
}
