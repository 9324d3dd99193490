/*
 * Wraps the JzvdStd player so playback runs without user controls: touches are swallowed, the
 * bottom bar and some overlays are hidden, and a custom layout is used. Once the player reports it
 * is prepared, playback starts unless preloading is set. On natural completion the class hides the
 * end-of-play widgets and calls the optional PlayCompletionListener set by the host.
 */
package cn.com.beltalor.beltalor.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.beltalor.beltalor.R;
import cn.jzvd.JzvdStd;

public class JzvdStdNoControl extends JzvdStd {

    //播放完成
    public PlayCompletionListener playCompletionListener;

    public JzvdStdNoControl(Context context) {
        super(context);
    }

    public JzvdStdNoControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor hides layout_bottom; a player built with just a Context shows
        // whatever the layout gives it at first.
        findViewById(R.id.layout_bottom).setVisibility(GONE);
    }

    /*
    屏蔽滑动快进和调整音量
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the parent's swipe seek and volume gestures
        // never run.
        return true;
    }

    /**
     * 使用自定义布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_player_pad;
    }

    /**
     * 播放
     */
    @Override
    public void onPrepared() {
        // super is not called, so only these steps run on prepare; onStatePlaying follows even
        // when preloading skipped start.
        state = 4;
        if (!preloading) {
            mediaInterface.start();//播放
            preloading = false;
        }
        onStatePlaying();// 进行播放
    }


    /**
     * 隐藏控件
     */
    @Override
    public void onStatePreparingPlaying() {
        // super runs first, so these two hidden states win over any visibility it sets.
        super.onStatePreparingPlaying();
        findViewById(R.id.isplay).setVisibility(GONE);
        findViewById(R.id.surface_container).setVisibility(GONE);
    }

    /**
     * 播放中
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.d("JZVD", "onStatePlaying");
    }

    /**
     * 播放完毕
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.d("JZVD", "onStateAutoComplete");
        // The bottom bar and replay text are hidden after super's completion handling; the
        // listener is optional, and with none set, completion ends here.
        findViewById(R.id.layout_bottom).setVisibility(GONE);
        replayTextView.setVisibility(GONE);
        //播放完成监听
        if(playCompletionListener != null){
            playCompletionListener.onPlayCompletion();
        }
    }

    /**
     *
     * @param state      播放器内部状态
     * @param position   当前播放进度
     * @param duration   视频的总时长
     */
    @Override
    public void onProgress(int state, long position, long duration) {

        // Progress is only passed through; an override point for reacting to position against
        // duration.
        super.onProgress(state, position, duration);
    }

    public interface PlayCompletionListener {
        void onPlayCompletion();
    }

    public void setPlayCompletionListener(PlayCompletionListener listener){
        playCompletionListener = listener;
    }

}
