/*
 * Shows a list of course videos and opens a player for the one a user taps, if that video is
 * owned. A caller passes the list to updateVideoList, which refills the shared videoList and
 * either builds the adapter or tells it to refresh. On a tap, the item's playable sources are
 * filtered, turned into a JSON string and sent with the lesson name to the "/video_play/0" route.
 * The lifecycle overrides here are empty, so the list stays empty until updateVideoList is first
 * called.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.DigitalBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.google.gson.Gson
import app.base.presenter.BasePresenter2
import app.util.AnalyticsUtils
import kotlinx.android.synthetic.main.rebuild_fragment_digital_book.*

class CourseVideoFragment : BaseRootFragment<BasePresenter2<*>>() {

  private var adapter: DigitalBookAdapter? = null
  // Cleared and refilled in place, never reassigned, so this is the same list object that was
  // handed to the adapter on first setup.
  private var videoList: MutableList<TeachingBookDetailBean.VideoListBean> = ArrayList()


  companion object {

    fun newInstance(): CourseVideoFragment {
      return CourseVideoFragment()
    }

  }

  override fun getLayoutId(): Int {
    return R.layout.rebuild_fragment_digital_book
  }

  override fun initViews() {

  }

  override fun initData() {

  }

  override fun initInjector() {

  }

  override fun initData2() {

  }

  override fun onReload() {

  }

  // An empty temp clears the list and still runs setupAdapter.
  fun updateVideoList(temp: List<TeachingBookDetailBean.VideoListBean>) {
    videoList.clear()
    videoList.addAll(temp)
    setupAdapter()
  }

  private fun setupAdapter() {
    // The adapter and its click listener are built on the first update only; later updates take
    // the else branch.
    if (adapter == null) {
      adapter = DigitalBookAdapter(videoList)
      rebuild_rv_digital_book.adapter = adapter
      adapter?.setEmptyView(R.layout.rebuild_adapter_book_item)
      adapter?.addChildClickViewIds(R.id.item_digital_book_content)
      adapter?.setOnItemChildClickListener { _, view, position ->
        when (view.id) {
          R.id.item_digital_book_content -> {
            // position indexes videoList directly, so this relies on the adapter showing videoList
            // in the same order.
            val bean = videoList[position]
            // Taps on items where isPossessed is false do nothing, and no preview event is tracked
            // for them.
            if (bean.isPossessed) {
              // 试听课 打点
              if (bean.isFreeTrial) {
                AnalyticsUtils.trackEvent("aie_teaching_material_resource_recorded_lesson_preview",
                  mapOf("recorded_lesson_name" to bean.name))
              }
              if (bean.vodInfoDTOList.isNullOrEmpty()) {
                showMessage(getString(R.string.play_video_not_found))
              } else {
                // Sources with an empty fileUrl are dropped; for example, three entries with one
                // blank URL send two sources to the player, and all blank shows the not-found
                // message.
                val filterList = bean.vodInfoDTOList.filter { it.fileUrl.isNotEmpty() }
                if (filterList.isNullOrEmpty()) {
                  showMessage(getString(R.string.play_video_not_found))
                } else {
                  val videoResult = buildVideoResultJson(filterList)
                  val bundle = Bundle()
                  bundle.putString("videoResult", videoResult)
                  bundle.putString("lessonName", bean.name)
                  startARouter("/video_play/0", bundle)
                }
              }
            }
          }
        }
      }
    } else {
      adapter?.notifyDataSetChanged()
    }
  }


  //视频list => gson
  private fun buildVideoResultJson(list: List<TeachingBookDetailBean.VodInfoDtoListBean>): String {
    // Copies each source's definition and fileUrl into a VideoInfoBean, keeping input order, then
    // serialises the whole bean with Gson.
    val videoResultBean = VideoResultBean()
    val videoInfoList = mutableListOf<VideoResultBean.VideoInfoBean>()
    videoResultBean.videoInfo = videoInfoList
    list.forEach {
      val videoInfoBean = VideoResultBean.VideoInfoBean()
      videoInfoList.add(videoInfoBean)
      videoInfoBean.definition = it.definition
      videoInfoBean.play_url = it.fileUrl
    }
    val gson = Gson()
    return gson.toJson(videoResultBean)
  }

  override fun getContentLayout(): ContentLayout {
    return ContentLayout(supportActivity)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
