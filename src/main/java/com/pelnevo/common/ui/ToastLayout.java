/*
 * A FrameLayout that fades in, stays visible for duration milliseconds, then fades out and hides
 * itself. animateShow starts the fade-in, and its end calls display, which makes the layout
 * visible and posts dismissRunnable. That runnable starts the fade-out, whose end calls hide. The
 * attached flag, kept by the window callbacks, gates the posting, and detaching removes the
 * pending dismiss and cancels the animation.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewPropertyAnimatorListener;

import util.ViewAnimations;

/**
 * 带显示和消失动画的吐司布局
 */

public class ToastLayout extends FrameLayout {

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean attached;
    // 吐司显示时长
    public int duration;
    // 删除吐司任务
    public Runnable dismissRunnable;

    public ToastLayout(@NonNull Context context) {
        this(context,null,0);
    }

    public ToastLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToastLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDismissTask(context);
    }

    // 初始化删除吐司任务
    public final void initDismissTask(Context context) {
        // The default is 2000 ms; zero or less means display never schedules a dismiss, so the
        // toast stays until hide is called.
        this.duration = 2000;
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismissOnTimeout(ToastLayout.this);
            }
        };
    }

    // 显示超时后执行消失动画
    public static void dismissOnTimeout(ToastLayout toast) {
        toast.animateDismiss();
    }

    // 动画执行结束后调用，显示 Toast
    public static void displayAfterAnimation(ToastLayout toast){
        toast.display();
    }


    /** 吐司展示完之后删除吐司的操作 */
    public final void animateDismiss() {
        ViewAnimations.fadeOut(this).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {}
            @Override
            public void onAnimationEnd(View view) {
                if (view!=null) hide();
            }
            @Override
            public void onAnimationCancel(View view) {}
        }).start();
    }

    /**
     * 隐藏 toast
     */
    public void hide() {
        // Only a VISIBLE layout is changed; an INVISIBLE or already GONE one is left as it is.
        if (isVisibleToast()) {
            setVisibility(View.GONE);
            // This drops any pending dismiss, so an old timer cannot cut a later show short.
            removeCallbacks(dismissRunnable);
        }
    }

    /** 是否正在显示 Toast */
    public final boolean isVisibleToast() {
        return getVisibility() == View.VISIBLE;
    }

    public final void cancelAnimation () {
        if (this.animate() != null) {
            this.animate().cancel();
        }
    }

    // 延时执行删除吐司的任务
    public final void scheduleDismiss() {
        // Removing first keeps at most one dismiss pending, so each call restarts the full
        // duration.
        removeCallbacks(dismissRunnable);
        // Nothing is posted before attachment, so a toast displayed then will not dismiss itself.
        if (duration>0 && attached) {
            postDelayed(dismissRunnable,this.duration);
        }
    }

    public final void display() {
        if (!isVisibleToast()) setVisibility(View.VISIBLE);
        scheduleDismiss();
    }

    public void animateShow(){
        // 取消当前动画和删除任务
        cancelAnimation();
        removeCallbacks(dismissRunnable);

        ViewAnimations.fadeIn(this).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) { }

            @Override
            public void onAnimationEnd(View view) {
                if (view != null) {
                    displayAfterAnimation(ToastLayout.this);
                }
            }

            @Override
            public void onAnimationCancel(View view) { }
        }).start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached=false;
        removeCallbacks(dismissRunnable);
        cancelAnimation();
    }
}
