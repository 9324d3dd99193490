/*
 * Full-screen video player that plays one series item and lets the user switch to other video
 * items of the same series from a side panel. initData reads the series id, content id, lesson
 * name and a JSON video result from the intent, asks the presenter for the series contents, and
 * sets up the player with a clarity map built by fillDefinitionMap. showSeriesContents keeps only
 * video-type items and binds them to the panel adapter. Tapping an item asks the presenter for its
 * URLs, which come back through showContentUrl and replace the player source. The saved flag
 * limits learning records to one per playback start, and isFinish tells showContentUrl whether the
 * current media still needs stopping.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.SelectVideoAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.playback.JZMediaExo
import cn.com.beltalor.beltalor.playback.JzvdStdSpeed
import cn.com.beltalor.beltalor.utils.getVideoUrl
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.noober.background.view.BLFrameLayout

import app.bus.RxBus
import app.model.entity.Rank
import app.lesson.view.SeriesContentView
import app.presenter.LearningRecordPresenter2
import app.util.DisplayUtils
import app.util.StatusBarUtils
import app.player.ClarityInfo

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 视频播放页
 */
@Route(path = "/new/video/play")
class NewPlayVideoActivity : BaseRootActivity<LearningRecordPresenter2>(), SeriesContentView {

  private var seriesId: String? = null
  private var contentId: String? = null
  private var lessonName: String? = null

  /**
   * Releases every Jzvd player after the base teardown, so no media keeps playing once the screen
   * is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    Jzvd.releaseAllVideos()
  }

  /**
   * Lets Jzvd pause playback while the activity is in the background; onResume below resumes it.
   */
  override fun onPause() {
    super.onPause()
    Jzvd.goOnPlayOnPause()
  }

  override fun onResume() {
    super.onResume()
    Jzvd.goOnPlayOnResume()
  }

  override fun getContentLayout() = ContentLayout(activity)

  override fun initInjector() {
    presenter = LearningRecordPresenter2()
  }

  /**
   * isMove is true while the panel is slid out; showSelectPanel and hideSelectPanel keep it in
   * step, and clickListener uses it to toggle.
   */
  private var isMove = false //是否移动到左边
  private var selectAdapter: SelectVideoAdapter? = null
  /**
   * Reset to false on completion and on each new source, so the next play start saves a new
   * record.
   */
  private var saved = false //是否已保存学习记录
  /**
   * Filled by showSeriesContents; the adapter holds this same list, so click positions index
   * straight into it.
   */
  private val videos = ArrayList<SeriesContentBean>()

  private fun initSelectAdapter() {
    selectAdapter = SelectVideoAdapter(videos)
    findViewById<RecyclerView>(R.id.rv_select_video).adapter = selectAdapter
    // The panel is hidden first so isMove is false again; the chosen name is used as the title
    // when showContentUrl builds the new ClarityInfo.
    selectAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
      hideSelectPanel()
      contentId = videos[position].id
      lessonName = videos[position].name
      presenter.loadContentUrl(contentId)
    })
  }

  private fun showSelectPanel() {
    isMove = true
    // translationXBy is relative, so show and hide must alternate or the 150 dp offsets add up;
    // isMove keeps that alternation for clickListener and the completion listener.
    findViewById<View>(R.id.layout_select_video).animate().translationXBy(-DisplayUtils.dipToPx(150f).toFloat()).start()
    findViewById<ImageView>(R.id.iv_right_arrow).animate().rotationY(180f).start()
  }

  @OnClick(R.id.iv_right_arrow)
  fun clickListener(view: View) {
    if (view.id != R.id.iv_right_arrow) return

    if (!isMove) {
      showSelectPanel()
    } else {
      hideSelectPanel()
    }
  }

  private fun hideSelectPanel() {
    isMove = false
    findViewById<View>(R.id.layout_select_video).animate().translationXBy(DisplayUtils.dipToPx(150f).toFloat()).start()
    findViewById<ImageView>(R.id.iv_right_arrow).animate().rotationY(0f).start()
  }

  /**
   * Maps each known definition code (FD, LD, SD, HD, OD) to its localized label and play URL,
   * dropping any other code. The LinkedHashMap keeps first-insertion order, so the player sees
   * clarities in data order; a repeated code overwrites the URL but keeps its slot.
   */
  private fun fillDefinitionMap(data: List<VideoResultBean.VideoInfoBean>, mapVideoCategory: LinkedHashMap<String, String>) {
    data.forEach {
      val definition = it.definition
      val playUrl = it.play_url
      when (definition) {
        "FD" -> mapVideoCategory[resources.getString(R.string.video_FD)] = playUrl
        "LD" -> mapVideoCategory[resources.getString(R.string.video_LD)] = playUrl
        "SD" -> mapVideoCategory[resources.getString(R.string.video_SD)] = playUrl
        "HD" -> mapVideoCategory[resources.getString(R.string.video_HD)] = playUrl
        "OD" -> mapVideoCategory[resources.getString(R.string.video_OD)] = playUrl
      }
    }
  }

  override fun initView() {
    //隐藏状态栏
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)
    // Hides the navigation bar and lays content out behind the system bars; immersive sticky lets
    // a swipe show the bars for a short time only.
    window.decorView.apply {
      systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
      // 为此视图设置一个 window insets 应用的监听器。
      setOnApplyWindowInsetsListener { _, windowInsets ->
        windowInsets.consumeSystemWindowInsets()
      }
    }

    val backIv = findViewById<ImageView>(R.id.backIv)
    backIv.setOnClickListener { finish() }
    // Posted so the layout params exist; the back button is moved in by the status bar height.
    backIv.post {
      val statusHeight = StatusBarUtils.getStatusBarHeight()
      val params = backIv.layoutParams as RelativeLayout.LayoutParams
      params.marginStart = statusHeight
      backIv.layoutParams = params
    }
  }

  override fun initData() {
    seriesId = intent?.getStringExtra("seriesId")
    contentId = intent?.getStringExtra("id")
    // The result arrives in showSeriesContents, or onSeriesLoadFailed on failure.
    presenter.loadSeriesContents(contentId)

    val videoCategoryList = intent.getStringExtra("videoResult")
    lessonName = intent.getStringExtra("lessonName")
    // Without a video result the player is not set up, though the series request above has already
    // been sent.
    if (TextUtils.isEmpty(videoCategoryList)) return

    val beanVideoResult = Gson().fromJson(videoCategoryList, VideoResultBean::class.java)
    val data = beanVideoResult.videoInfo

    val mapVideoCategory = LinkedHashMap<String, String>()
    fillDefinitionMap(data, mapVideoCategory)

    val clarity = ClarityInfo(mapVideoCategory, lessonName)
    clarity.autoPlay = false
    // Index 0 selects the first clarity in map order; autoPlay false leaves the start to the user.
    clarity.defaultIndex = 0

    val mVideoPlayer = findViewById<JzvdStdSpeed>(R.id.mVideoPlayer)
    mVideoPlayer.setPlayStartListener(object : JzvdStdSpeed.PlayStartListener {
      override fun onPlayStart() {
        isFinish = false
        val param = SaveLearningRecordParam()
        param.targetId = contentId
        param.targetParentId = seriesId
        param.targetType = "seriesContent"
        param.achievementCount = 0
        param.totalAchievement = 0
        // Only the first start after a reset saves a record; later starts of the same source do
        // nothing.
        if (!saved) {
          presenter.saveLearningRecord(param)
          saved = true
        }
      }
    })

    mVideoPlayer.setPlayCompletionListener(object : JzvdStdSpeed.PlayCompletionListener {
      override fun onPlayCompletion() {
        isFinish = true
        saved = false
        // With more than one video to choose from, the panel opens after completion unless it is
        // already open.
        if (videos.size > 1 && !isMove) showSelectPanel()
      }

    })

    //设置播放源
    mVideoPlayer.setUp(clarity, 1,
        JZMediaExo::class.java)
  }

  override fun onReload() {
  }

  override fun showSeriesContents(videos: MutableList<SeriesContentBean>?) {
    if (videos != null) {
      // Only items whose type is "video", ignoring case, are appended.
      this.videos.addAll(videos.filter { "video".equals(it.type, true) })
    }
    findViewById<BLFrameLayout>(R.id.frame_right_select).setVisible(true)
    // A new adapter is built on each call, over the same list.
    initSelectAdapter()
  }

  override fun showSeriesLoading() {}

  override fun setSeriesFavorite(favorite: Boolean?) {
    // A Rank event is posted on the bus only when favorite is true; false or null posts nothing.
    if (favorite == true) RxBus.getInstance().post(Rank())
  }

  override fun onSeriesContentEmpty() {}

  override fun onSeriesLoadFailed() {
    // Hides the panel toggle when the series list cannot be loaded.
    findViewById<BLFrameLayout>(R.id.frame_right_select).setGone(true)
  }

  private var isFinish = false //是否播放完成

  override fun showContentUrl(bean: ContentUrlBean?) {
    if (bean != null) {
      // A null vodList returns with nothing changed; entries with null or empty fileUrl are
      // dropped.
      val list = bean.vodList?.filter { !it.fileUrl.isNullOrEmpty() } ?: return
      if (list.isEmpty()) {
        showMessage(getString(2131821013))
      } else {
        val mVideoPlayer = findViewById<JzvdStdSpeed>(R.id.mVideoPlayer)
        // While playback is unfinished the current media is paused if playing and then released,
        // before the new source is set.
        if (!isFinish) {
          val playerHandle = mVideoPlayer.mediaInterface
          if (playerHandle != null && playerHandle.isPlaying) {
            mVideoPlayer.mediaInterface.pause()
          }

          playerHandle?.release()
        }
        saved = false
        // The list is turned into JSON in the VideoResultBean format and parsed like the intent's
        // videoResult.
        val resourceJson = getVideoUrl(list)
        val beanResult = Gson().fromJson(resourceJson, VideoResultBean::class.java)
        val data = beanResult.videoInfo
        val mapVideoCategory = LinkedHashMap<String, String>()
        fillDefinitionMap(data, mapVideoCategory)

        val clarity = ClarityInfo(mapVideoCategory, lessonName)
        clarity.autoPlay = false
        clarity.defaultIndex = 0

        mVideoPlayer.setUp(clarity, 1,
            JZMediaExo::class.java)
      }
    }
  }

  override fun getLayoutId(): Int {
    return 2131558620
  }

}
