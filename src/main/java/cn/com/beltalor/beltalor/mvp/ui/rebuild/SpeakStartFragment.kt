/*
 * Shows a start screen for the picture-book speaking flow, picking the large-screen layout when
 * DisplayUtils reports a large screen. Tapping the start image removes this fragment and then asks
 * the host PictureBookSpeakActivity to show the keyword fragment, so the fragment has to be hosted
 * by that activity.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.view.View
import app.base.presenter.BasePresenter2
import app.util.DisplayUtils
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout

class SpeakStartFragment : BaseRootFragment<BasePresenter2<*>>() {
    override fun getLayoutId(): Int {
        return if (DisplayUtils.isLargeScreen(activity)) {
            R.layout.fragment_speak_start_large
        } else {
            R.layout.fragment_speak_start
        }

    }

    override fun initViews() {

    }

    @OnClick(
        R.id.rebuild_iv_speak_start
    )
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_iv_speak_start -> {
                // The removal is committed before the host shows the next fragment, and the cast
                // below throws ClassCastException if the host is any other activity.
                activity.supportFragmentManager.beginTransaction().remove(this).commit()
                (activity as PictureBookSpeakActivity).showKeywordFragment()
            }
        }
    }

    override fun initData() {

    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {

    }

    override fun initData2() {

    }

    override fun onReload() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): SpeakStartFragment {
            return SpeakStartFragment()
        }
    }
}
