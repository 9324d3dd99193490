/*
 * An ImageView that clips its four corners to elliptical arcs inside the padding box. draw renders
 * the normal view into an offscreen bitmap, erases each corner's region outside its arc with a
 * DST_OUT paint, then copies the result onto the real canvas. cornerWidth and cornerHeight are the
 * horizontal and vertical radii, taken from layout attributes or from the 21 px defaults;
 * setCornerSize changes them and redraws.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.beltalor.beltalor.R;

public class RoundImageViewP  extends ImageView {

    public int cornerWidth = 21;
    public int cornerHeight= 21;
    public Paint cornerPaint;
    public Paint bitmapPaint;

    public RoundImageViewP(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public RoundImageViewP(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    private int getBitmapWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();

    }

    private int getBitmapHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Content edges are the view bounds minus padding, so the rounding follows the padded area,
     * not the outer bounds.
     */
    public final int getContentLeft() {
        return getPaddingLeft();
    }

    public final int getContentRight() {
        return getWidth() - getPaddingRight();
    }

    public final int getContentTop() {
        return getPaddingTop();
    }

    public final int getContentBottom() {
        return getHeight() - getPaddingBottom();
    }

    public final void initAttrs(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Without attrs, or without these attributes, the 21 px defaults stay.
            cornerWidth=typedArray.getDimensionPixelSize(R.styleable.RoundImageView_image_roundWidth,cornerWidth);
            cornerHeight=typedArray.getDimensionPixelSize(R.styleable.RoundImageView_image_roundHeight,cornerHeight);
            typedArray.recycle();
        }

        // Under DST_OUT only the paint's alpha matters: wherever it paints, destination pixels
        // become transparent, so the white colour is never seen.
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // 使用 DST_OUT 模式，擦除角落区域
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // A null xfermode gives normal source-over drawing when the bitmap is copied.
        bitmapPaint.setXfermode(null);
    }

    /* 绘制左上角矩形 */
    public final void drawTopLeftCorner(Canvas canvas) {
        // The path runs from the arc's lower end up to the corner, then across to its right end,
        // then back along the arc, enclosing the wedge outside the curve.
        Path path = new Path();
        path.moveTo(getContentLeft(), cornerHeight + getContentTop());
        path.lineTo(getContentLeft(), getContentTop());
        path.lineTo(cornerWidth + getContentLeft(), getContentTop());

        // Start angle -90 is the oval's top point, which the path has already reached, so arcTo
        // adds no extra segment; sweeping -90 ends at the left point.
        path.arcTo(new RectF(getContentLeft(), getContentTop(),
                        getContentLeft() + cornerWidth * 2,
                        getContentTop() + cornerHeight * 2),
                -90, -90);

        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /* 绘制右上角矩形 */
    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getContentRight(), cornerHeight + getContentTop());
        path.lineTo(getContentRight(), getContentTop());
        path.lineTo(getContentRight() - cornerWidth, getContentTop());

        // The arc starts at the top point and sweeps +90 to end at the right point, (right, top +
        // cornerHeight).
        path.arcTo(new RectF(getContentRight() - cornerWidth * 2,
                getContentTop(), getContentRight(),
                getContentTop() + cornerHeight * 2), -90, 90);

        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /* 绘制左下角矩形 */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getContentLeft(), getContentBottom()-cornerHeight);
        path.lineTo(getContentLeft(), getContentBottom());
        path.lineTo(getContentLeft() + cornerWidth, getContentBottom());

        // Start 90 is the oval's bottom point; sweeping 90 reaches its left point, where the path
        // began.
        path.arcTo(new RectF(getContentLeft(),
                getContentBottom() - cornerHeight * 2,
                getContentLeft() + cornerWidth * 2,
                getContentBottom()), 90, 90);

        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /* 绘制右下角矩形 */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getContentRight()-cornerWidth, getContentBottom());
        path.lineTo(getContentRight(), getContentBottom());
        path.lineTo(getContentRight(), getContentBottom() - cornerHeight);

        // Start 0 is the right point, which matches the path's last point, and 90 more ends at the
        // bottom point where the path began.
        path.arcTo(new RectF(getContentRight() - cornerWidth * 2,
                getContentBottom() - cornerHeight * 2,
                getContentRight(), getContentBottom()), 0, 90);

        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // With no width the bitmap cannot be created, so the view draws normally.
        if(getWidth() <= 0) {
            super.draw(canvas);
            return;
        }

            // A new full-size bitmap is allocated on every draw; ARGB_4444 stores 4 bits per
            // channel, so colour and alpha are coarser than the screen.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(),
                    getHeight(), Bitmap.Config.ARGB_4444); // 创建一个空的bitmap
            Canvas bmpCanvas = new Canvas(bitmap); // 在这个bitmap上创建画布

            // The view must be rendered before the corners are erased, since DST_OUT only removes
            // pixels that are already there.
            super.draw(bmpCanvas);
            drawTopLeftCorner(bmpCanvas);
            drawTopRightCorner(bmpCanvas);
            drawBottomLeftCorner(bmpCanvas);
            drawBottomRightCorner(bmpCanvas);

            // 将擦除角落后的bitmap绘制到原画布上
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            bitmap.recycle(); // 释放内存
    }

    public void setCornerSize(int cornerWidth,int cornerHeight){
        this.cornerWidth = cornerWidth;
        this.cornerHeight = cornerHeight;

        // This only invalidates: the corners are redrawn, while size and layout stay as they are.
        invalidate();
    }
}
