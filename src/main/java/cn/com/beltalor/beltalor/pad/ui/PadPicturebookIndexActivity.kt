/*
 * Shows a picture book's start screen and drives its audio. initData asks the presenter for the
 * book info and its stages, and showPictureBookInfo and showStages fill the views when the results
 * arrive. Audio runs in sequence on one shared MediaPlayer: the title audio, then a five-second
 * countdown, then the guide audio. Tapping a key word reuses the same player. A tap on a stage,
 * key word, lock or report, or a pause, cancels the countdown so the guide audio does not start.
 * Stages are loaded once and reloaded on each resume only to refresh the report lock.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.app.Dialog
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.pad.adpter.PadKnowledgeAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadStageAdapter
import cn.com.beltalor.beltalor.utils.getDrawable
import cn.com.beltalor.beltalor.utils.getCornerDrawable
import cn.com.beltalor.beltalor.utils.goActivity
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route

import app.glide.GlideHelper
import app.ui.util.PaddingTransform
import app.model2.Position
import app.lesson.contract.PictureBookInfoView
import app.lesson.presenter.PictureBookPresenter
import app.bus.RxBus
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_pad_reputfill.*

@Route(path = "/pad/picture_book/index")
class PadPicturebookIndexActivity : BaseRootActivity<PictureBookPresenter>(), PictureBookInfoView {
  private var knowledgeAdapter: PadKnowledgeAdapter? = null
  private var stageAdapter: PadStageAdapter? = null
  private var pictureBookId = 0L
  // Set in onPause and cleared in onResume; while it is set, neither the title audio nor the guide
  // audio starts.
  private var paused = false
  // True only once the player has finished preparing and started; onPause checks it because
  // pausing a player that is still preparing is an invalid MediaPlayer state.
  private var prepared = false

  // Read only when the countdown ends, so it can be assigned after the countdown has started.
  private var guideAudioUrl: String? = null

  private var countdownDisposable: Disposable? = null
  // Lets the title audio's completion start the countdown only once.
  private var audioCompleted = false

  private var mediaPlayer: MediaPlayer? = null
  private lateinit var soundPool: SoundPool
  private var backgroundPlayer: MediaPlayer? = null

  // Holds every knowledge point of the book; the key word list shows at most the first three, and
  // stage screens receive all of them.
  private val knowledgePoints = mutableListOf<PictureBookInfoBean.KnowledgePointDTOList>()
  // Filled only by the first non-empty showStages result; later results only update the lock icon.
  // An item is flagged done when a Position event arrives.
  private val stages = mutableListOf<StageBean>()

  // Holds the countdown subscription so that cancelCountdown can clear it.
  private val compositeDisposable = CompositeDisposable()

  override fun getContentLayout(): ContentLayout {
    // Picks the tablet or phone container, matching the layout chosen in getLayoutId.
    return if (DisplayUtils.isLargeScreen(activity)) contentLL_pad else contentLL_phone
  }


  override fun initInjector() {
    presenter = PictureBookPresenter()
  }

  override fun initView() {

    window.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    // Consuming the insets keeps the decor view from padding its content around the hidden system
    // bars.
    window.decorView.setOnApplyWindowInsetsListener(ConsumeInsetsListener.instance)

    StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.black))
    StatusBarUtils.setLightStatusBar(activity, true)
    val statusHeight = StatusBarUtils.getStatusBarHeight()
    Log.d("PadPictureBookIndex", "statusHeight = $statusHeight")

    // Posted so that the layout params exist after the first layout pass; the home button's start
    // margin is set to the status bar height, so a 72 px status bar gives a 72 px margin.
    rebuild_iv_link_home.post {
      val params = rebuild_iv_link_home.layoutParams as ConstraintLayout.LayoutParams
      params.marginStart = statusHeight
      rebuild_iv_link_home.layoutParams = params
    }
  }

  override fun getLayoutId(): Int {
    return if (DisplayUtils.isLargeScreen(this)) R.layout.activity_pad_reputfill else R.layout.activity_pad_reputfill_phone
  }

  override fun initData() {
    // The loading state ends through showContent, called from either showPictureBookInfo or
    // showPictureBookError.
    showLoading(true, "")

    // Must run before any click, because playClickSound uses the pool.
    initSoundPool()

    pictureBookId = intent.getLongExtra("pictureBookId", 0L)

    presenter.loadPictureBookInfo(pictureBookId)

    presenter.loadStages(pictureBookId)

    // A Position event marks the stage at its index as done; the subscription is held in the
    // presenter's disposables.
    presenter.addDisposable(RxBus.getInstance().toObservable(Position::class.java)
      .subscribe(Consumer<Position> { t ->
        stages[t.index].isDone = true
      }))
  }

  override fun showPictureBookInfo(bean: PictureBookInfoBean?) {

    showContent()

    // An empty colour string leaves the layout's default background in place.
    bean?.backgroundColor?.let {
      if (it.isNotEmpty()) rebuild_iv_picturebook_bg.background =
        getDrawable(Color.parseColor(bean?.backgroundColor), 0F)
    }

    bean?.stageColor?.let {
      if (it.isNotEmpty()) rebuild_link_bg.background =
        getDrawable(Color.parseColor(it), DisplayUtils.dipToPx(13F))
    }

    bean?.reportColor?.let {
      if (it.isNotEmpty()) rebuild_layout_report.background = getCornerDrawable(
        Color.parseColor(it),
        DisplayUtils.dipToPx(13F), false, true, false, true
      )
    }

    bean?.let {
      it.name?.run {
        val map = hashMapOf<String, Any>()
        map["picture_book_name"] = it.name
        AnalyticsUtils.trackEvent(
          "aie_picture_books_page", map
        )
      }
    }

    rebuild_picturebook_title.text = bean?.name
    rebuild_text_picturebook_level.text = bean?.levelName
    rebuild_text_picturebook_theme.text = bean?.themeName
    // A single age prints as it is; several ages print as first to last, so ["3","4","5"] gives
    // "3-5".
    bean?.ageNames?.takeIf { it.isNotEmpty() }?.run {
      val ageRange =
        if (size == 1) first() else "${first()}-${last()}"
      rebuild_text_picturebook_age.text = ageRange
    }

    rebuild_text_picturebook_vocabulary.text =
      "${bean?.vocabularyNumbers}${resources.getString(R.string.reputfill_words_number)}"

    rebuild_text_picturebook_pages.text = "${bean?.totalPageNumber}"

    rebuild_text_picturebook_time.text =
      "${bean?.learningMinutes} ${resources.getString(R.string.reputfill_minutes)}"

    // Cover padding is larger on large screens: 15 by 25 there, against 12 by 20 on phones.
    val paddingHorizontal = if (DisplayUtils.isLargeScreen(this)) 15 else 12
    val paddingVertical = if (DisplayUtils.isLargeScreen(this)) 25 else 20

    GlideHelper.with(this).load(bean?.coverUrl).transform(
      CenterCrop(),
      PaddingTransform(
        paddingHorizontal,
        paddingVertical,
        paddingHorizontal,
        paddingVertical
      )
    )
      .into(rebuild_pictruebook_cover)

    // Must come before showKnowledgeList, which reads knowledgePoints when it builds its adapter.
    bean?.knowledgePointDTOList?.run {
      knowledgePoints.addAll(this)
    }

    if (bean?.isShowIntroduction == true) {
      val description = bean.description
      showDescription(description)
    } else {
      showKnowledgeList()
    }

    // Without title audio the countdown starts at once; otherwise it starts when the title audio
    // completes.
    if (bean?.titleAudioUrl.isNullOrEmpty()) {
      startCountdown()
    } else {
      bean?.titleAudioUrl?.let {
        playTitleAudio(it)
      }
    }

    guideAudioUrl = bean?.guideAudioUrl
  }

  override fun showStages(list: List<StageBean>?) {
    if (list.isNullOrEmpty()) return
    // A later load, such as the one from onResume, only refreshes the lock and report icons from
    // the new list and keeps the existing stages and adapter.
    if (stages.size > 0) {
      val uncompleteStages = list.filter { !it.isDone }
      // When every stage is done, the lock is hidden and the report image switches to the report
      // background.
      if (uncompleteStages.isEmpty()) {
        rebuild_iv_lock.visibility = View.GONE
        rebuild_iv_report.setImageResource(R.drawable.bg_report)
      } else {
        rebuild_iv_lock.visibility = View.VISIBLE
      }
      return
    }
    stages.addAll(list)
    val uncompleteStages = stages.filter { !it.isDone }
    if (uncompleteStages.isEmpty()) {
      rebuild_iv_lock.visibility = View.GONE
      rebuild_iv_report.setImageResource(R.drawable.bg_report)
    } else {
      rebuild_iv_lock.visibility = View.VISIBLE
    }

    // Large screens use the adapter's default item layout; phones use the phone item layout.
    stageAdapter = if (DisplayUtils.isLargeScreen(this)) PadStageAdapter(stages) else PadStageAdapter(
      stages, R.layout.item_stage_phone
    )
    rebuild_rv_stage.adapter = stageAdapter

    stageAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->

      cancelCountdown()

      playClickSound()

      // Copied into an ArrayList because Bundle.putSerializable needs a Serializable list.
      val words = ArrayList<PictureBookInfoBean.KnowledgePointDTOList>()
      words.addAll(knowledgePoints)

      val bundle = Bundle()
      bundle.putString("title", rebuild_picturebook_title.text.toString())
      bundle.putLong("pictureBookId", pictureBookId)
      bundle.putLong("stageId", stages[position].id)
      // The cast holds because mutableListOf creates an ArrayList.
      bundle.putParcelableArrayList("stageList", stages as ArrayList<StageBean>)
      bundle.putSerializable("words", words)
      val map = hashMapOf<String, Any>()
      map["link_name"] = stages[position].type
      AnalyticsUtils.trackEvent("aie_picture_books_page_link",
        map)
      // The last argument tells goActivity whether the book has any knowledge points.
      goActivity(stages[position], bundle, words.size > 0)
    })
  }

  override fun showPictureBookError() {
    showContent()
  }

  override fun showStagesError() {

  }

  override fun onReload() {

  }

  private fun showDescription(description: String) {
    layout_include_description.visibility = View.VISIBLE
    layout_include_knowledge.visibility = View.GONE

    rebuild_text_picturebook_description.text = description
    rebuild_text_picturebook_description.movementMethod = ScrollingMovementMethod.getInstance()
  }

  private fun showKnowledgeList() {
    layout_include_knowledge.visibility = View.VISIBLE
    layout_include_description.visibility = View.GONE

    // The adapter is built only once; later calls only switch which panel is visible.
    if (knowledgeAdapter == null) {

      // The list is a view of the first three points, so five points show indices 0 to 2; clicks
      // index into this same list.
      val list =
        if (knowledgePoints.size > 3) knowledgePoints.subList(0, 3) else knowledgePoints

      knowledgeAdapter =
        if (DisplayUtils.isLargeScreen(this)) PadKnowledgeAdapter(
          list
        ) else PadKnowledgeAdapter(
          list, R.layout.item_knowledge_phone
        )

      rebuild_rv_knowledge.adapter = knowledgeAdapter

      knowledgeAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->

        cancelCountdown()

        // A missing or blank audio URL ignores the tap, apart from cancelling the countdown.
        list[position].audioUrl?.let {
          if (it.isNotBlank()) {

            val map = hashMapOf<String, Any>()
            map["key_word_name"] = list[position].name
            AnalyticsUtils.trackEvent(
              "aie_picture_book_page_key_word_event",
              map
            )

            // A playing player is stopped, then reset to the idle state so that setDataSource is
            // allowed; prepared is cleared so that onPause does not pause it mid-preparation.
            if (mediaPlayer == null) {
              mediaPlayer = MediaPlayer()
            } else if (mediaPlayer?.isPlaying == true) {
              mediaPlayer?.stop()
            }
            mediaPlayer?.reset()
            prepared = false
            mediaPlayer?.setDataSource(it)
            mediaPlayer?.prepareAsync()
            // Playback starts asynchronously once preparation finishes.
            mediaPlayer?.setOnPreparedListener {
              mediaPlayer?.start()
              prepared = true
            }
          }
        }
      })
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Releasing the player frees its native resources.
    mediaPlayer?.stop()
    mediaPlayer?.release()
    mediaPlayer = null

    // The check covers the case where the activity is destroyed before initData has built the
    // pool.
    if (::soundPool.isInitialized) {
      soundPool.release()
    }

    cancelCountdown()
  }

  override fun onPause() {
    super.onPause()

    // Once cancelled here, the countdown is not restarted by onResume, so the guide audio never
    // starts automatically after the user leaves.
    cancelCountdown()

    paused = true
    if (prepared) {
      mediaPlayer?.pause()
    }
  }

  override fun onResume() {
    super.onResume()
    paused = false

    // Reloads only when the first load has already filled stages, so returning from a stage
    // refreshes the lock and report icons.
    if (stages.size > 0) {
      presenter.loadStages(pictureBookId)
    }

    backgroundPlayer?.start()
  }

  @OnClick(R.id.rebuild_iv_link_home, R.id.rebuild_iv_report, R.id.rebuild_iv_lock)
  fun clickListener(view: View) {
    when (view.id) {
      R.id.rebuild_iv_link_home -> {
        playClickSound()
        onBackPressed()
      }
      // The lock is shown while some stage is undone, so a notice dialog appears instead of the
      // report.
      R.id.rebuild_iv_lock -> {
        val map = hashMapOf<String, Any>()
        map["has_report"] = false
        AnalyticsUtils.trackEvent(
          "aie_picture_books_page_report", map
        )
        cancelCountdown()
        playClickSound()
        showReportDialog()
      }
      // Opens the report screen, passing the title and the book id under "bookId".
      R.id.rebuild_iv_report -> {
        val map = hashMapOf<String, Any>()
        map["has_report"] = true
        AnalyticsUtils.trackEvent(
          "aie_picture_books_page_report", map
        )
        cancelCountdown()
        playClickSound()
        val bundle = Bundle()
        bundle.putString("title", rebuild_picturebook_title.text.toString())
        bundle.putLong("bookId", pictureBookId)
        startARouter("/pad/report/", bundle)
      }
    }
  }

  private fun showReportDialog() {
    // The dialog can be dismissed with back or by touching outside it.
    val mCameraPermissionDialog = Dialog(activity, R.style.DialogTheme)
    mCameraPermissionDialog.setContentView(R.layout.dialog_function_notopen)
    mCameraPermissionDialog.setCanceledOnTouchOutside(true)
    mCameraPermissionDialog.setCancelable(true)
    mCameraPermissionDialog.create()
    mCameraPermissionDialog.show()
  }

  private fun startCountdown() {
    Log.d("PadPictureBookIndex", "countdown")

    // Ticks t = 0, 1, 2 and so on arrive once a second on an io thread, so t = 4 comes about five
    // seconds after subscribing.
    Observable.interval(1, TimeUnit.SECONDS).observeOn(Schedulers.io())
      .subscribe(object : Observer<Long> {
        override fun onSubscribe(d: Disposable) {
          Log.d("PadPictureBookIndex", "onSubscribe: ")
          countdownDisposable = d
          compositeDisposable.add(d)
        }

        override fun onNext(t: Long) {
          Log.d("PadPictureBookIndex", "onNext: $t")
          // Finish on the fifth tick
          if ((4 - t) == 0L) {
            Log.d("PadPictureBookIndex", "onNext: countdown")
            // Player and countdown state belong to the main thread.
            runOnUiThread {
              // The isDisposed check drops a finish that arrives after a tap or a pause has
              // already cancelled the countdown.
              if (countdownDisposable?.isDisposed == false) onComplete()
            }
          }
        }

        override fun onError(e: Throwable) {

        }

        // Called by hand from onNext; the interval itself never completes.
        override fun onComplete() {
          cancelCountdown()

          // After a pause, no guide audio starts.
          if (paused) return

          guideAudioUrl?.run {
            prepareAudio(this)
          }
        }

      })
  }

  private fun cancelCountdown() {
    // Every user tap calls this; with no countdown running it only clears an empty set.
    countdownDisposable?.run {
      dispose()
    }
    countdownDisposable = null
    compositeDisposable.clear()
  }

  private fun playTitleAudio(url: String) {
    if (url.isNotEmpty()) {
      // The source is only set when the player is created here
      if (mediaPlayer == null) {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(url)
        mediaPlayer?.prepareAsync()
      }

      // The listeners are set even when the player already existed, so a call with an existing
      // player only registers them again.
      mediaPlayer?.setOnPreparedListener {
        if (paused) return@setOnPreparedListener

        mediaPlayer?.start()
        prepared = true
      }

      // The flag lets only the first completion this listener sees start the countdown.
      mediaPlayer?.setOnCompletionListener {
        if (!audioCompleted) {
          audioCompleted = true
          startCountdown()
        }
      }
    }
  }

  // Used for the guide audio; it reuses or creates the shared player and resets it so that a new
  // source can be set.
  private fun prepareAudio(url: String) {
    if (mediaPlayer == null) {
      mediaPlayer = MediaPlayer()
    }
    mediaPlayer?.reset()
    prepared = false
    mediaPlayer?.setDataSource(url)
    mediaPlayer?.prepareAsync()
    mediaPlayer?.setOnPreparedListener {
      mediaPlayer?.start()
      prepared = true
    }
  }

  private fun initSoundPool() {
    val builder = SoundPool.Builder()
    // 传入音频数量
    builder.setMaxStreams(16)
    // AudioAttributes是一个封装音频各种属性的方法
    val attrBuilder = AudioAttributes.Builder()
    // 设置音频流的合适属性
    attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
    attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
    builder.setAudioAttributes(attrBuilder.build())
    soundPool = builder.build()
  }

  private fun playClickSound() {
    // Each click loads the asset again, and the sound plays only when loading finishes, through a
    // SoundLoadListener that holds the returned id; use closes the descriptor after the load call.
    val load = assets.openFd("picturesound/btn_Click.mp3").use { soundPool.load(it, 1) }
    soundPool.setOnLoadCompleteListener(SoundLoadListener(load))
  }
}
