/*
 * Binds each SongInfo as a name, a formatted duration and a play-state indicator. convert turns
 * off recycling for the holder. It then cancels any rotation animator stored in the rotate view's
 * tag by an earlier bind before setting the new state. For a possessed song that is playing, it
 * starts a new infinite linear rotation and shows a GIF. For a possessed song that is not playing,
 * it stops the rotation and hides the GIF.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzx.starrysky.provider.SongInfo

class PadSongPlayAdapter(data: MutableList<SongInfo>, layoutResId: Int = R.layout.pad_song_play_item) :
    BaseQuickAdapter<SongInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Convert duration in seconds to formatted time string
     * @param duration Duration in seconds
     * @return Formatted time string (HH:mm:ss or mm:ss)
     */
    fun formatDuration(duration: Int): String {
        Log.d("LessonAudioPlayerAdapter", "getMP3Length: $duration")
        if (duration <= 0) {
            return "00:00"
        }

        val time = StringBuilder()
        // Hours appear only when nonzero. For example, 3725 s gives hour 1, minute 2, second 5 and
        // so "01:02:05", while 125 s gives "02:05". Hours of 100 or more print all their digits.
        val hour = (duration / (60 * 60))
        val minute = duration % (60 * 60) / 60

        if (hour > 0) {
            if (hour < 10) {
                time.append("0")
                time.append(hour).append(":")
            } else {
                time.append(hour).append(":")
            }
        }

        if (minute < 10) {
            time.append("0")
            time.append(minute).append(":")
        } else {
            time.append(minute).append(":")
        }

        // Seconds are whatever remains after whole hours and minutes are taken out, and they are
        // always padded to two digits.
        val second = duration - hour * (60 * 60) - minute * 60
        if (second < 10) {
            time.append("0").append(second)
        } else {
            time.append(second)
        }

        return time.toString()
    }

    override fun convert(helper: BaseViewHolder, item: SongInfo) {
        //解决重用问题
        helper.setIsRecyclable(false)
        helper.setText(R.id.pad_song_play_item_name, item?.getSongName())
        // getDuration is treated as milliseconds and divided by 1000 before formatting, and the !!
        // throws if item is null. When the duration is zero or less, the duration text is not set.
        val subTitle = item!!.getDuration()
        if (subTitle > 0) {//同时设置 duration
            helper.setText(R.id.pad_song_play_item_duration, formatDuration(subTitle.toInt() / 1000))
        }
        // Any rotation started by an earlier bind of this view is cancelled first. When l() is
        // false only the play image is set; the gif visibility is not touched.
        val rotateView = helper.getView<View>(R.id.pad_song_play_item_rotate_iv)
        (rotateView.getTag(R.id.pad_song_play_item_rotate_iv) as? ObjectAnimator)?.cancel()
        if (!item.isPossessed()) {
            // 不播放的时候就是默认
            helper.setImageResource(R.id.pad_song_play_item_play_img, R.drawable.pad_play_song_play)
        } else {
            // 旋转属性动画
            val rotateAnim = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 360f)
            // Keeping the animator in the view's tag lets the next bind of this view find and
            // cancel it.
            rotateView.setTag(R.id.pad_song_play_item_rotate_iv, rotateAnim)
            if (item.isPlaying()) {
                // 正在播放显示播放状态
                // 播放状态
                helper.setImageResource(R.id.pad_song_play_item_play_img, R.drawable.pad_play_song_stop)
                rotateAnim.duration = 6000//设置旋转速度
                rotateAnim.interpolator = LinearInterpolator()//匀速旋转动画
                rotateAnim.repeatCount = ObjectAnimator.INFINITE//设置重复次数
                rotateAnim.repeatMode = ObjectAnimator.RESTART//循环模式
                rotateAnim.start()
                helper.setVisible(R.id.rebuild_pad_gif_play, true)
                Glide.with(context)
                    .asGif()
                    .load(R.drawable.pad_icon_default_video_img)
                    .into(helper.getView<ImageView>(R.id.rebuild_pad_gif_play))
            } else {
                // 不播放的时候就是默认
                helper.setImageResource(R.id.pad_song_play_item_play_img, R.drawable.pad_icon_play_btn)
                // end() puts the rotation at its 360 degree end value, the same angle as 0, before
                // cancel() is called.
                rotateAnim.end()
                rotateAnim.cancel()
                //不播放的时候将layout隐藏掉
                helper.setVisible(R.id.rebuild_pad_gif_play, false)
            }
        }

    }

}
