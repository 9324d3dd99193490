/*
 * Lists subject-reading resources on a pad screen and opens the one tapped. initData asks
 * SubjectReadingPresenter to load, and the presenter answers through showResources. The first
 * answer builds the adapter and its click listener; later answers refill the same
 * learningResources list. A tapped h5 item opens the web route with its title and url. A video
 * item first has its vodList turned into a VideoResultBean JSON string by convertToVideoJson, then
 * the video-play route is started.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.pad.adpter.PadSubjectReadingAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import kotlinx.android.synthetic.main.rebuild_activity_pad_subject_reading.*
import app.lesson.presenter.SubjectReadingPresenter
import app.lesson.contract.ResourceView
import app.util.ResourceUtils
import app.util.StatusBarUtils

@Route(path = "/pad/subject_reading")
class PadSubjectReadingActivity : BaseRootActivity<SubjectReadingPresenter>(), ResourceView {

    /**
     * The list handed to the adapter. The click listener reads from it by position, so it has to
     * match what the adapter shows.
     */
    private var learningResources = mutableListOf<CurrentLearningResourceBean>()

    private var adapter: PadSubjectReadingAdapter? = null

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
        presenter = SubjectReadingPresenter()
    }

    override fun initView() {
        val color = ResourceUtils.getColor(R.color.color_F0F6FC)
        StatusBarUtils.setStatusBarColor(activity, color)
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        rebuild_pad_refresh_subject_reading.setEnableLoadMore(false)
        rebuild_pad_refresh_subject_reading.setNoMoreData(false)
        backIv.setOnClickListener { finish() }
        // This is the only load request in the screen, and its result arrives in showResources.
        presenter.loadSubjectReadingResources()
    }

    override fun showResources(resources: MutableList<CurrentLearningResourceBean>?) {
        // Runs first, so the refresh indicator stops even when resources is null and nothing else
        // happens.
        rebuild_pad_refresh_subject_reading.closeHeaderOrFooter()
        resources?.apply {
            // On the first non-null answer, copy the items in, build the adapter and attach the
            // click listener once. An empty list still creates the adapter.
            if (adapter == null) {
                learningResources.addAll(this)
                adapter = PadSubjectReadingAdapter(learningResources)
                rebuild_pad_rv_subject_reading.apply {
                    adapter = this@PadSubjectReadingActivity.adapter
                }
                adapter?.setOnItemClickListener { adapter, view, position ->
                    var item = learningResources[position]
                    var type = item.type
                    // Type matching ignores case, so "H5" and "Video" both match. Any other type
                    // does nothing on tap.
                    if ("h5".equals(type, true)) {
                        val bundle = Bundle()
                        bundle.putString("title", item.name)
                        bundle.putString("url", item.url)
                        startARouter("/js_web/0", bundle)
                    } else if ("video".equals(type, true)) {
                        val bundle = Bundle()
                        var vodList = item.vodList
                        //转成原来播放需要的videoResult的json串，参考VideoResultBean数据结构
                        var videoJson = convertToVideoJson(vodList)

                        bundle.putString("videoResult", videoJson)
                        bundle.putString("lessonName", item.name)
                        startARouter("/video_play/0", bundle)
                    }
                }
            } else {
                // Later answers replace the contents of the list the adapter was built with, not
                // the list object itself, and then ask the adapter to redraw.
                learningResources.clear()
                learningResources.addAll(this)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showResourcesError() {

    }

    /**
     * Maps each vod entry, in order, to a VideoInfoBean, keeping definition and copying fileUrl
     * into play_url. Gson then serialises the wrapper. For example, two entries give a videoInfo
     * array of two, and an empty vodList gives an empty array.
     */
    private fun convertToVideoJson(vodList: MutableList<CurrentLearningResourceBean.VodListBean>): String {
        var list = mutableListOf<VideoResultBean.VideoInfoBean>()

        vodList.forEach {
            val videoInfoBean = VideoResultBean.VideoInfoBean()
            videoInfoBean.definition = it.definition
            videoInfoBean.play_url = it.fileUrl
            list.add(videoInfoBean)
        }

        val vodInfo = VideoResultBean()
        vodInfo.videoInfo = list


        var gson = Gson()
        return gson.toJson(vodInfo)
    }

    override fun onReload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_subject_reading
    }
}
