/*
 * Shows subject reading resources in a two-column grid and opens each one according to its type.
 * initData turns off pull-to-refresh and load-more, sets the title and back action, and asks
 * SubjectReadingPresenter for the resources. The presenter delivers them through showResources,
 * which appends them to resourceList and calls initAdapter. That builds the adapter over the list
 * on the first call and only notifies it afterwards. Tapping a video opens the player with a JSON
 * playlist from toVideoJson, and tapping an h5 resource opens the web page with its name and url.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.contract.ResourceView
import app.lesson.presenter.SubjectReadingPresenter
import app.util.ResourceUtils
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.SubjectReadAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

/**
 * Description：专题阅读
 */
@Route(path = "/subject/reading")
class SubjectReadingActivity : BaseRootActivity<SubjectReadingPresenter>(), ResourceView {

    private val resourceList: MutableList<CurrentLearningResourceBean> = mutableListOf()//课程资源列表
    private var subjectAdapter: SubjectReadAdapter? = null

    /**
     * 转换视频配置文件json字符串
     */
    fun toVideoJson(vodList: MutableList<CurrentLearningResourceBean.VodListBean>): String {
        // Builds one VideoInfoBean per vod entry, copying definition and putting fileUrl into
        // play_url, then serializes the wrapper with Gson. Two entries give a videoInfo array of
        // two objects in the same order, and an empty vodList gives an empty array.
        return Gson().toJson(
            VideoResultBean().apply {
                videoInfo =
                    mutableListOf<VideoResultBean.VideoInfoBean>().apply {
                        vodList.forEach {
                            add(
                                VideoResultBean.VideoInfoBean().apply {
                                    definition = it.definition
                                    play_url = it.fileUrl
                                }
                            )
                        }
                    }
            }
        )
    }

    override fun initInjector() {
        presenter = SubjectReadingPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subject_reading
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        if (subjectAdapter == null) {
            subjectAdapter = SubjectReadAdapter(resourceList)
            // Two columns per row, set before the adapter is attached.
            findViewById<RecyclerView>(R.id.rebuild_rv_subject).layoutManager = GridLayoutManager(activity,2)
            findViewById<RecyclerView>(R.id.rebuild_rv_subject).adapter = subjectAdapter
            subjectAdapter?.setOnItemClickListener{ _, _, position ->
                val resource = resourceList[position]
                // Matching is exact and case-sensitive, so a resource whose type is neither video
                // nor h5 does nothing when tapped.
                when(resource.type){
                    "video" -> {
                        startARouter(
                            "/video_play/0",// 视频播放页面
                            bundleOf(
                                "videoResult" to toVideoJson(resource.getVodList()),//文件地址
                                "lessonName" to resource.name//文件名字
                            )
                        )
                    }
                    "h5" -> {
                        startARouter(
                            "/js_web/0",// h5混合页面
                            bundleOf(
                                "title" to resource.name,
                                "url" to resource.url
                            )
                        )
                    }
                }
            }
        } else {
            subjectAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color19));
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        // With both gestures off, no swipe repeats the load requested at the end of this method.
        findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_subject).setEnableRefresh(false)
        findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_subject).setEnableLoadMore(false)
        findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.subject_reading))
        findViewById<TitleBar>(R.id.titleBar).setOnBackClickListener {
            finish()
        }
        presenter.loadSubjectReadingResources()
    }

    override fun showResources(resourceList: List<CurrentLearningResourceBean?>?) {
        resourceList?.apply {
            // The cast drops the nullable element type without checking each item. Each batch is
            // added after the items already present, before the adapter is created or notified.
            this@SubjectReadingActivity.resourceList.addAll(this as List<CurrentLearningResourceBean>)
            initAdapter()
        }
    }

    override fun showResourcesError() {
    }

    override fun onReload() {
    }
}
