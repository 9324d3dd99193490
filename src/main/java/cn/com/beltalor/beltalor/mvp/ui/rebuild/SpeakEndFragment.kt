/*
 * Shows the end screen of a speaking stage: a one-, two- or three-star image, a matching result
 * sound, and a link to either the next stage or the home page. The star level and last-stage flag
 * come in through the arguments set by newInstance. Both images, and the layout, switch to tablet
 * assets when DisplayUtils reports a large screen. The buttons call back into the host activity
 * cast to PictureBookSpeakActivity, so the fragment must be attached to that activity.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import app.base.presenter.BasePresenter2
import app.util.DisplayUtils

class SpeakEndFragment : BaseRootFragment<BasePresenter2<*>>() {

    companion object {
        /**
         * Stores the star level under "star" and the last-stage flag under "isLast"; initViews
         * reads both back with the same keys.
         */
        fun newInstance(starLevel : Int, isLast : Boolean): SpeakEndFragment {
            val args = android.os.Bundle()
            args.putInt("star", starLevel)
            args.putBoolean("isLast",isLast)
            val fragment = SpeakEndFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initInjector() {

    }

    override fun getLayoutId(): Int {
        return if(DisplayUtils.isLargeScreen(activity))
            R.layout.fragment_speak_end_for_ipad
        else
            R.layout.fragment_speak_end
    }

    override fun initViews() {
        // If arguments exist but lack "star", the level defaults to 1. With no arguments at all,
        // starLevel is null, no sound plays and the when falls to the three-star branch.
        val starLevel = arguments?.getInt("star", 1)
        starLevel?.let { (activity as PictureBookSpeakActivity).playResultSound(it) }
        // Any other level, such as 0 or 5, shows three stars.
        when (starLevel) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.rebuild_iv_speak_star)!!.setImageResource(
                    if(DisplayUtils.isLargeScreen(activity)) R.mipmap.icon_speak_star_one_rebuild_startting_for_ipad else R.mipmap.icon_speak_star_one_rebuild_startting
                )
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.rebuild_iv_speak_star)!!.setImageResource(
                    if(DisplayUtils.isLargeScreen(activity)) R.mipmap.icon_speak_star_tow_rebuild_startting_for_ipad else R.mipmap.icon_speak_star_tow_rebuild_startting
                )
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.rebuild_iv_speak_star)!!
                    .setImageResource(if(DisplayUtils.isLargeScreen(activity)) R.mipmap.icon_speak_star_three_rebuild_startting_for_ipad else R.mipmap.icon_speak_star_three_rebuild_startting)
            }
        }
        // Missing arguments or a missing key both count as not last, which gives the next-stage
        // link.
        val isLast = arguments?.getBoolean("isLast",false)?:false
        if(isLast){
            requireView().findViewById<ImageView>(R.id.rebuild_iv_link_icon)!!.setImageResource(R.mipmap.icon_Homepage_rebuild)
            requireView().findViewById<TextView>(R.id.rebuild_text_next_stage)!!.text = getString(R.string.back_to_home_page)
        }else{
            requireView().findViewById<ImageView>(R.id.rebuild_iv_link_icon)!!.setImageResource(R.mipmap.icon_next_stage_rebuild)
            requireView().findViewById<TextView>(R.id.rebuild_text_next_stage)!!.text = getString(R.string.pick_up_word_next_stage_world)
        }
    }

    override fun initData() {
    }
    override fun initData2() {
    }

    @OnClick(R.id.rebuild_iv_replay,R.id.rebuild_text_next_stage)
    fun clickListener(view : View){
        when(view.id){
            R.id.rebuild_text_next_stage ->{
                (activity as PictureBookSpeakActivity).goToNextStage()
            }

            R.id.rebuild_iv_replay->{
                // Removes this fragment before asking the activity to show the keyword fragment
                // again.
                activity.supportFragmentManager.beginTransaction().remove(this).commit()
                (activity as PictureBookSpeakActivity).showKeywordFragment()
            }
        }
    }

    override fun onReload() {
    }
    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
