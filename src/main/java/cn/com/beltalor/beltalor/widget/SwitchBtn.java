/*
 * Draws a toggle switch from two background bitmaps and a thumb bitmap, and handles its own
 * touches so the user can drag the thumb. onTouch updates pressed, posX and checked and then
 * invalidates; onDraw reads the same fields to choose the background and place the thumb. On
 * release, the side of the midpoint where the finger lifts decides the new state, and the
 * listener, if set, is told. setChecked changes the state without notifying anyone.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import cn.com.beltalor.beltalor.R;

public class SwitchBtn extends View implements View.OnTouchListener {

    public Bitmap onBitmap;
    public Bitmap offBitmap;
    public Bitmap thumbBitmap;
    public boolean pressed = false;
    public boolean checked = false;
    /**
     * Holds the finger's x while pressed; otherwise it is a resting position set by release,
     * cancel or setChecked.
     */
    public float posX;
    public float downX;
    public OnChangedListener  onChangedListener;

    public interface OnChangedListener {
        void onChanged(SwitchBtn btn, boolean isChecked);
    }

    public SwitchBtn(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        onBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.m_switch_on);
        offBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.m_switch_off);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.m_switch_on);
        this.setOnTouchListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        // 判断当前
// Switch按钮的ON/OFF状态并绘制背景
        if (posX < (onBitmap.getWidth() / 2)) {
            // The background changes once posX reaches half of onBitmap's width, using integer
            // division: with a 100 px bitmap, posX 49 draws offBitmap and 50 draws onBitmap.
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        float x = 0;
// 绘制滑动按钮位图
        if (pressed) {
            // While dragging, the thumb is centred on the finger: with a 100 px track and a 40 px
            // thumb, posX 60 gives x = 40, and past the right edge the centre is held at the edge,
            // giving 80.
            if (posX >= onBitmap.getWidth()) {
                x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            } else {
                x = posX - thumbBitmap.getWidth() / 2;
            }
        } else if (checked) {
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        } else {
            x = 0;
        }
        // Clamps x to the range from 0 to the track width minus the thumb width so the thumb stays
        // on the track; the 80 from the example above becomes 60.
        if (x < 0) {
            x = 0;
        } else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        }
        canvas.drawBitmap(thumbBitmap, x, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside offBitmap's area is not handled: returning false leaves the
                // event unconsumed and skips the redraw.
                if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight()) {
                    return false;
                }
                pressed = true;
                downX = event.getX();
                posX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                posX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                float lastX = event.getX();
                // Only the lift point decides the state, not the drag path: lifting at or beyond
                // half the track width turns the switch on.
                if (lastX >= (onBitmap.getWidth() / 2)) {
                    checked = true;
                    posX = onBitmap.getWidth() - thumbBitmap.getWidth();
                } else {
                    checked = false;
                    posX = 0;
                }
                // The listener is called on every release, even when the state is unchanged.
                if (onChangedListener!= null) {
                    onChangedListener.onChanged(SwitchBtn.this, checked);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                posX = checked ? onBitmap.getWidth() : 0;
                break;
            default:
                break;
        }
        // Every handled event redraws the view and is consumed by returning true.
        invalidate();
        return true;
    }

    /**
     * Moves the thumb and sets the state directly, without calling onChangedListener.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            posX = offBitmap.getWidth();
        } else {
            posX = 0;
        }
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener changedListener)
    {
            this.onChangedListener = changedListener;
    }
}
