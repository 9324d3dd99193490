/*
 * Hosts the song list on its own screen: it tints the status bar black with the light-status-bar
 * flag, puts a PadSongPlayFragment into song_play_frame and makes the back icon call
 * onBackPressed.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import app.base.presenter.BasePresenter2
import app.util.ResourceUtils
import app.util.StatusBarUtils

@Route(path = "/pad/song")
class PadSongPlayActivity : BaseRootActivity<BasePresenter2<*>>() {

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_song_play
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.rebuild_color_black))
        StatusBarUtils.setLightStatusBar(activity, true)
        // Passes isMain false, so the fragment lists every loaded resource and not just the first
        // three.
        getSupportFragmentManager().beginTransaction().replace(
            R.id.song_play_frame,
            PadSongPlayFragment.SongPlayFragmentFactory.newInstance(false)
        ).commit()
    }

    override fun initData() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener{
            onBackPressed()
        }
    }

    override fun initInjector() {

    }

    override fun onReload() {

    }
}
