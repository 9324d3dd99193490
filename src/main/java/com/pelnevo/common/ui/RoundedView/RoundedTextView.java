/*
 * A TextView that passes its inflation attributes to RoundedViewHelper.applyRounded, except when
 * it is built from a Context alone, and that can recolour a gradient background.
 */
package com.pelnevo.common.ui.RoundedView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.rounded.RoundedViewHelper;

public class RoundedTextView extends TextView {
    public RoundedTextView(Context context) {
        super(context);
    }

    /**
     * The argument is a colour resource id, resolved through getResources; a background that is
     * not a GradientDrawable is left untouched.
     */
    public void setRoundBackgroundColor(int colorResId) {
        Drawable styledAttributes = getBackground();
        if (styledAttributes instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so the new colour does not spread to
            // other views that share the same background.
            GradientDrawable gradientDrawable = (GradientDrawable) styledAttributes.mutate();
            gradientDrawable.setColor(getResources().getColor(colorResId));
            setBackground(gradientDrawable);
        }
    }

    public RoundedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        RoundedViewHelper.applyRounded(context, this,
                attrs);
    }

    public RoundedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RoundedViewHelper.applyRounded(context, this,
                attrs);
    }
}
