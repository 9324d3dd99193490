/*
 * Draws its drawable as a circle. onMeasure records the view size and a radius of half the shorter
 * side, and onDraw fills that circle with a bitmap shader scaled to cover the view. A drawable
 * that is missing or is not a BitmapDrawable falls back to normal ImageView drawing.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {
    //控件的宽高
    public float viewWidth;
    public float viewHeight;
    //圆半径
    public float radius;

    public Paint mPaint;
    public Matrix mMatrix;

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mMatrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        // The shader is rebuilt from the current bitmap on every draw, and the circle is centered
        // in the view.
        if (drawable instanceof BitmapDrawable) {
            mPaint.setShader(createBitmapShader((BitmapDrawable) drawable));
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, mPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Example: a 120 by 80 view gives a radius of 40, so the circle touches the top and bottom
        // edges.
        radius = Math.min(viewWidth, viewHeight) / 2;
    }

    /**
     * 缩放图片来填充ImageView
     * @return BitmapShader
     */
    public final BitmapShader createBitmapShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //因为当前为填充圆形，所以取View较大的值进行比例缩放
        float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        // Example: a 100 by 100 view and a 200 by 50 bitmap give max(0.5, 2) = 2, so the image
        // becomes 400 by 100. The matrix only scales, so the bitmap sits at the view's top-left
        // corner.
        mMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(mMatrix);
        return bitmapShader;
    }
}
