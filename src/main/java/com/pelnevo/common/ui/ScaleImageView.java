/*
 * An ImageView whose height follows its width and the drawable's aspect ratio.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Scale the height of {@link ImageView}.
 */
public class ScaleImageView extends android.widget.ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The spec's size is used whatever its mode, and both dimensions are set directly
            // rather than through super.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The result is rounded up: a 400×300 drawable at width 1080 gives 1080·300/400 = 810.
            // Without a drawable, normal measuring applies.
            int height = (int) Math.ceil(((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
            setMeasuredDimension(width , height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
