/*
 * Binds each SongInfo row of a song list: the song name, a play or pause icon, the duration text,
 * and a record image that spins while the song plays. All of this happens in convert. The only
 * state kept between binds is the animator stored in the record view's tag, which the next bind of
 * that view cancels before it makes a new one.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.utils.getIndexTimeInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzx.starrysky.provider.SongInfo

class PadGiftSongAdapter(layoutResId: Int, data: MutableList<SongInfo?>) :
    BaseQuickAdapter<SongInfo?, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SongInfo?) {

        // Marks the holder non-recyclable, so RecyclerView does not hand this row's views, or the
        // animator held in their tag, to another position.
        helper.setIsRecyclable(false)

        //歌名
        helper.setText(R.id.mTvName, item?.getSongName())
        // A null item stops the bind here with an exception, so the item!! below cannot fail.
        val isPlaying = item?.isPlaying() ?: throw NullPointerException()
        helper.setImageResource(R.id.mIvState, if (isPlaying) R.mipmap.ic_pause else R.mipmap.ic_play)

        //设置时间
        helper.setText(R.id.mTvTime, getIndexTimeInfo(item!!.getDuration().toInt() / 1000));

        // A new animator is made on every bind and kept in the record view's tag; the one from the
        // previous bind is cancelled first.
        val recordView = helper.getView(R.id.mIvRecord) as ImageView
        (recordView.getTag(R.id.mIvRecord) as? ObjectAnimator)?.cancel()
        var mAnim = ObjectAnimator.ofFloat(recordView, "rotation", 0f, 360f)
        recordView.setTag(R.id.mIvRecord, mAnim)
        if (item.isPlaying()) {
                //图片旋转动画
            mAnim.setDuration(6000)
            mAnim.setInterpolator(LinearInterpolator())
            // The animation repeats forever from 0°, turning the record one full circle every 6000
            // ms at constant speed until the next bind cancels it.
            mAnim.setRepeatCount(ValueAnimator.INFINITE)
            mAnim.setRepeatMode(ValueAnimator.RESTART)
            mAnim.start()
        }else
        {
            // Calling end() on an animator that has not started sets the rotation to its end value
            // of 360°, the same pose as 0°, so a paused row shows the record unrotated.
            mAnim.end()
        }

    }


}
