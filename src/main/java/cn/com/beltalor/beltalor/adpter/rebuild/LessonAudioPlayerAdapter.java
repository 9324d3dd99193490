/*
 * Lists audio tracks. Each row shows the track name, colored by playing state. A record image
 * spins for a playing track. A duration label is filled through formatDuration, which turns
 * seconds into "mm:ss" or "hh:mm:ss".
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.util.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

public class LessonAudioPlayerAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
    public LessonAudioPlayerAdapter(List<SongInfo> list) {
        super(2131558804, list);
    }

    // hh:mm:ss
    public final String formatDuration(int durationSec) {
        Log.d("LessonAudioPlayerAdapter", durationSec + "");
        StringBuilder sb = new StringBuilder();
        int seconds = durationSec;
        // Zero or negative input returns "00:00". Otherwise hours appear only when at least one.
        // For example, 3725 gives hour 1, minute 2, second 5 → "01:02:05", and 65 gives "01:05".
        if (seconds <= 0) {
            return "00:00";
        } else {
            // Minutes are taken from what is left after whole hours. Hours of ten or more are
            // printed without padding.
            int minute = (seconds % 3600) / 60;
            int hour = seconds / 3600;
            if (hour > 0) {
                // hour
                if (hour < 10) {
                    sb.append("0").append(hour).append(":");
                } else {
                    sb.append(hour).append(":");
                }
            }
            // minute
            if (minute < 10) {
                sb.append("0").append(minute).append(":");
            } else {
                sb.append(minute).append(":");
            }

            // second
            seconds = seconds - hour * 3600 - minute * 60;
            //秒小于10补零
            if (seconds < 10) {
                sb.append("0").append(seconds);
            } else {
                sb.append(seconds);
            }
            return sb.toString();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SongInfo item) {
        // Keeps this holder out of the recycle pool, so the animator stored in its tag stays with
        // this row.
        helper.setIsRecyclable(false);
        helper.setText(2131362390, item.getSongName());
        helper.setTextColor(2131362390, item.isPlaying() ? ResourceUtils.getColor(2131100176) : ResourceUtils.getColor(2131100182));
        // The animator is kept in the record view's tag; the one from the previous bind is cancelled first.
        ImageView recordView = (ImageView) helper.getView(2131362425);
        if (recordView.getTag(2131362425) instanceof ObjectAnimator) {
            ((ObjectAnimator) recordView.getTag(2131362425)).cancel();
        }
        // A new animator is made on every bind and stored under the view id as the tag key, so the
        // next bind can find and cancel it.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(recordView, "rotation", 0f, 360);
        recordView.setTag(2131362425, rotation);
        if (item.isPlaying()) {
            // One full turn every 6000 ms at constant speed, repeating until cancelled.
            rotation.setDuration(6000);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(ObjectAnimator.INFINITE);
            rotation.setRepeatMode(ObjectAnimator.RESTART);
            rotation.start();
        } else {
            // end() sets the final value of 360 degrees, which looks the same as the starting
            // position.
            rotation.end();
        }
        if (item.getDuration() > 0) {
            // The cast binds before the division, so the duration becomes an int first and is then
            // divided by 1000 to get whole seconds. Non-positive durations leave the label text
            // unchanged.
            helper.setText(2131362389, formatDuration((int) item.getDuration() / 1000));
        }
    }
}
