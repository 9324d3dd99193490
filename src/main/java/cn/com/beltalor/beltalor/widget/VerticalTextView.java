/*
 * Shows text turned a quarter turn: measuring swaps width and height, and drawing rotates the
 * canvas before drawing the text layout. A bottom vertical gravity selects counter-clockwise text
 * that reads bottom to top, and that gravity is replaced by top; any other gravity gives clockwise
 * text that reads top to bottom.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    public final boolean rotated;

    public VerticalTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        // The direction is chosen once, from the gravity at construction, and stays fixed because
        // rotated is final.
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotated = false;
        } else {
            rotated = true;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        // Save and restore keep the rotation from affecting whatever is drawn on the canvas
        // afterwards.
        canvas.save();

        if (rotated) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Applies TextView's padding offsets after the rotation, so they act along the rotated
        // axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measures with the specs swapped so the text is laid out as if horizontal, then swaps the
        // result back: a text measured at 200 by 40 ends up 40 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
