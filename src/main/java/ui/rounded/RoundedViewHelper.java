package ui.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.beltalor.beltalor.R;

/**
 * Gives RoundedTextView, RoundedEditText and RoundedLinearLayout a rounded background from their
 * XML attributes (R.styleable.RoundedView).
 */
public class RoundedViewHelper {

    /**
     * The background becomes a GradientDrawable with rounded_radius corners, filled with
     * rounded_backgroundColor, else with the colour of a plain colour background. Without either
     * attribute the background stays as it is.
     */
    public static void applyRounded(Context context, View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedView);
        boolean hasColor = typedArray.hasValue(R.styleable.RoundedView_rounded_backgroundColor);
        boolean hasRadius = typedArray.hasValue(R.styleable.RoundedView_rounded_radius);
        int color = typedArray.getColor(R.styleable.RoundedView_rounded_backgroundColor, 0);
        float radius = typedArray.getDimension(R.styleable.RoundedView_rounded_radius, 0f);
        typedArray.recycle();
        if (!hasColor && !hasRadius) {
            return;
        }
        if (!hasColor) {
            Drawable background = view.getBackground();
            if (background instanceof ColorDrawable) {
                color = ((ColorDrawable) background).getColor();
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
