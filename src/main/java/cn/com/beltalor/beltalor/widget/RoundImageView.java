/*
 * An ImageView whose four corners are cut round. draw renders the normal image into an off-screen
 * bitmap. For each corner it then fills the area between the square corner and a quarter ellipse
 * with a DST_OUT paint, which erases those pixels, and finally copies the bitmap onto the real
 * canvas. The corner radii default to 5dp, and two styleable dimension attributes can set the x
 * and y radius separately.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.beltalor.beltalor.R;

import app.util.DisplayUtils;

public class RoundImageView extends ImageView {
    public Paint normalPaint;

    /**
     * The starting value 21 is overwritten in init by 5dp in pixels, so only the 5dp or attribute
     * value is ever used.
     */
    public int cornerRadiusX = 21;
    public int cornerRadiusY = 21;

    public Paint clearPaint;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        cornerRadiusX = DisplayUtils.dpToPx(context, 5.0F);
        cornerRadiusY = DisplayUtils.dpToPx(context, 5.0F);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

            // Index 1 sets the horizontal radius and index 0 the vertical one. Each falls back to
            // the 5dp default when absent.
            cornerRadiusX = typedArray.getDimensionPixelSize(1, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(0, cornerRadiusY);
            typedArray.recycle();
        }

        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setAntiAlias(true);
        // DST_OUT keeps destination pixels only where the source is transparent, so an opaque
        // shape drawn with this paint erases what lies beneath it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


        normalPaint = new Paint();
        // Plain paint for copying the finished bitmap with no blending mode.
        normalPaint.setXfermode(null);
    }

    /**
     * The path goes from (0, ry) up to the corner and across to (rx, 0). It then follows the oval
     * in the top-left 2rx by 2ry box from -90 back 90 degrees to 180, closing the area outside the
     * arc. With rx = ry = 10, the arc joins (10, 0) and (0, 10).
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * The oval box spans the bottom-left 2rx by 2ry. The arc starts at 90 degrees, the bottom
     * point (rx, height), and sweeps 90 degrees to the left point (0, height - ry).
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * The arc starts at the top point (width - rx, 0) at -90 degrees and sweeps 90 degrees to the
     * right point (width, ry).
     */
    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0,
                getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    /**
     * The arc starts at the right point (width, height - ry) at 0 degrees and sweeps 90 degrees to
     * the bottom point (width - rx, height).
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // ARGB_4444 keeps an alpha channel, which the erasing needs, at 4 bits per channel.
        // createBitmap throws if the width or height is 0.
        Bitmap offScreenBitmap =  Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas offScreenCanvas = new Canvas(offScreenBitmap);
        // Background, image and everything else the view draws go into the bitmap, so the corner
        // cuts apply to all of it.
        super.draw(offScreenCanvas);

        drawTopLeftCorner(offScreenCanvas);
        drawTopRightCorner(offScreenCanvas);
        drawBottomLeftCorner(offScreenCanvas);
        drawBottomRightCorner(offScreenCanvas);

        canvas.drawBitmap(offScreenBitmap, 0, 0, normalPaint);

        // A new bitmap is made on every draw, and it is recycled once its pixels have been copied
        // to the canvas.
        offScreenBitmap.recycle();
    }
}
