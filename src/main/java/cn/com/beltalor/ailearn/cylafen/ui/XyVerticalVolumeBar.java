/*
 * Vertical volume indicator built on ToastLayout. It maps a fixed 0–100 progress scale on its
 * VerticalProgressBar to a volume range of 0..maxVolume. maxVolume starts at 0, so setMaxVolume
 * has to run before setVolume or getVolume give meaningful values.
 */
package cn.com.beltalor.ailearn.cylafen.ui;

import cn.com.beltalor.beltalor.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.log.LogUtil;
import com.pelnevo.common.ui.ToastLayout;
import com.pelnevo.common.ui.VerticalProgressBar;

public class XyVerticalVolumeBar extends ToastLayout {
    public VerticalProgressBar progressBar;

    public int maxVolume;

    public XyVerticalVolumeBar(Context context) {
        super(context);
        init(context, null);
    }

    public XyVerticalVolumeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XyVerticalVolumeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        bindViews(LayoutInflater.from(getContext()).inflate(R.layout.xy_vertical_volume_bar_layout, this, true));
    }

    public final void bindViews(View view) {
        progressBar = findViewById(R.id.progress);
        // The 100 here must stay in step with getMaxProgress and the 100 used by both conversions.
        progressBar.setMax(100);
    }

    public int getMaxProgress() {
        return 100;
    }

    /**
     * Scales 0–100 progress to volume with rounding, but any nonzero progress yields at least 1.
     * With maxVolume 15, progress 50 gives 7.5, rounded to 8, and progress 3 gives 0.45, rounded
     * to 0 and raised to 1. With maxVolume 0, every positive value returns 1.
     */
    public final int toVolume(int value) {
        int progress = (int) Math.round(1.0 * value / (100 * 1.0) * maxVolume);
        if (progress == 0 && value > 0) {
            progress = 1;
        }
        return progress;
    }

    /**
     * Float inverse of toVolume: volume 8 of 15 gives 53.33, rounded to 53, and toVolume(53) gives
     * back 8.
     */
    public final int toProgress(int volume) {
        return Math.round((float) volume * 1.f / (float) maxVolume * (float) (100));
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public int getVolume() {
        return toVolume(progressBar.getProgress());
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    /**
     * Rounds half up, so 49.5 sets 50; no clamping is done here.
     */
    public void setProgress(float valueFloat) {
        int value = Math.round(valueFloat);
        progressBar.setProgress(value);
    }

    public void setVolume(int volume) {
        LogUtil.logError("XyVolumeBar", "setVolume==" + volume);
        progressBar.setProgress(toProgress(volume));
    }
}
