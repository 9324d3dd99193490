/*
 * Adds a ring to the circular image. onMeasure derives a stroke one twentieth of the width, plus
 * the arc bounds. onDraw paints the image, then a full background ring, then a progress arc
 * starting at twelve o'clock. setProgress clamps its input to 0..100 and accepts no more values
 * once 100 is stored.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;

/**
 * 圆形进度条
 */
public class CircleProgressView extends CircleImageView {

    public Paint bgPaint;
    public Paint progressPaint;

    public int viewWidth2;
    public int viewHeight2;
    public int strokeWidth = 0;//圆环宽度

    public Path progressPath = new Path();

    public int progress;//进度

    public RectF arcBounds = new RectF();


    public CircleProgressView(Context context) {
        this(context, null);

    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
        Matrix mMatrix = new Matrix();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.STROKE);//设置填充样式
        bgPaint.setColor(getResources().getColor(R.color.color_FFEDD2));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getResources().getColor(R.color.color_8C45ED));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundCircle(canvas);
        drawProgressArc(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth2 = getMeasuredWidth();
        viewHeight2 = getMeasuredHeight();
        // Example: a 200 px wide view gives a stroke of 10. The bounds run 0..190 horizontally and
        // are later shifted by 5, so the stroke's center follows a radius of 95, matching the
        // background ring.
        strokeWidth = viewWidth2 / 20;
        //初始化圆环区域
        arcBounds.left = 0;
        arcBounds.top = 0;
        arcBounds.right = viewWidth2 - strokeWidth;
        arcBounds.bottom = viewHeight2 - strokeWidth;
    }

    /**
     * 绘制背景圆环
     */
    public final void drawBackgroundCircle(Canvas canvas) {
        bgPaint.setStrokeWidth(strokeWidth);
        // The radius subtracts half the stroke so the ring's outer edge meets the view edge.
        // Integer division applies: width 200 and stroke 10 give a center of 100 and a radius of
        // 95.
        canvas.drawCircle(viewWidth2 / 2, viewHeight2 / 2, viewWidth2 / 2 - strokeWidth / 2, bgPaint);
    }

    /**
     * 绘制进度
     */
    public final void drawProgressArc(Canvas canvas) {
        progressPaint.setStrokeWidth(strokeWidth);
        // At zero the path is a full circle in the background color, so no progress color shows.
        // Otherwise the sweep is the progress percentage of 360 degrees, clockwise from -90; for
        // example, 25 sweeps 90 degrees to three o'clock.
        if (progress == 0) {
            progressPaint.setColor(getResources().getColor(R.color.color_FFEDD2));
            progressPath.reset();
            progressPath.addArc(arcBounds, -90, 360);
        } else {
            progressPaint.setColor(getResources().getColor(R.color.color_8C45ED));
            progressPath.reset();
            progressPath.addArc(arcBounds, -90, progress * 1.0F / 100.0F * 360);
        }
        // Shifting by half the stroke lines the arc up with the background ring instead of the
        // top-left corner.
        progressPath.offset(strokeWidth / 2, strokeWidth / 2);
        canvas.drawPath(progressPath, progressPaint);
    }

    public void setProgress(int progress) {
        if (this.progress == 100) {
            //进度已满后不再更新
            return;
        }
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

}
