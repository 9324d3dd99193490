/*
 * Draws a rounded rectangle outline in rectColor, inset by padding. The stroke width follows
 * visibility: setting VISIBLE gives it the padding value, and any other state gives 0. initPaint
 * scales the sizes by screen density once, at construction.
 */
package cn.com.beltalor.ailearn.cylafen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

public class RTCellRectView extends View {

    public int rectColor = 0;
    public int borderWidth = 0;
    public int padding = 0;
    public int cornerRadius = 5;

    public Paint paint;
    public RectF rect = new RectF();


    public RTCellRectView(Context context) {
        super(context);
        initPaint();
    }


    private void setBorderWidth(int bWidth) {
        borderWidth = bWidth;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getRectColor() {
        return rectColor;
    }


    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Density is cut to an int before multiplying, so density 2.75 gives a radius of 5 × 2 =
        // 10 pixels, and density 0.75 gives 0.
        cornerRadius *= (int) dm.density;
        // padding is scaled, then copied into borderWidth; since padding starts at 0, both stay 0
        // here.
        borderWidth = padding *= (int) dm.density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(rectColor);
        paint.setStrokeWidth(borderWidth);
        // Inset by padding on every side; the stroke is centred on this outline, so half of
        // borderWidth falls outside it.
        rect.set(padding, padding, width - padding, height - padding);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public void setRectColor(int color) {
        rectColor = color;
        // onDraw sets the colour again from rectColor, so the field is the value that counts.
        paint.setColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        // 0 is View.VISIBLE; the new stroke width shows on the next onDraw.
        setBorderWidth((visibility == 0) ? padding : 0);
        super.setVisibility(visibility);
    }
}
