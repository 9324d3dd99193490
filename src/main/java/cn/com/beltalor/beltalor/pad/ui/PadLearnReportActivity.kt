/*
 * Shows a learner's report after finishing a picture book: the learner's name and the book title
 * are highlighted in orange, and the presenter's report fills four count tiles. getLayoutId picks
 * a large-screen or phone layout, and initView shows one of two heading views according to screen
 * size and language type. A SoundPool built in initData plays a click sound from the assets when
 * the back button is pressed, and onDestroy releases it. The follow-reading list is filled locally
 * with three identical entries.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.AudioAttributes
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.LanguageUtils
import app.glide.UserSession
import app.lesson.contract.LearnReportView
import app.lesson.presenter.LearnReportPresenterImpl
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.LearnReportBean
import cn.com.beltalor.beltalor.bean.rebuild.RepeatReadBean
import cn.com.beltalor.beltalor.pad.adpter.RepeatReadAdapter
import cn.com.beltalor.beltalor.pad.view.PadReportItemView
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.VerticalTextView
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/pad/report/")
class PadLearnReportActivity : BaseRootActivity<LearnReportPresenterImpl>(), LearnReportView {

    private val repeatReadList = mutableListOf<RepeatReadBean>()
    private var repeatAdapter: RepeatReadAdapter? = null
    /**
     * Set in initData; onDestroy checks isInitialized so it never releases a pool that was never
     * built.
     */
    private lateinit var soundPool: SoundPool

    override fun initInjector() {
        presenter = LearnReportPresenterImpl()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.colorWhite))
        StatusBarUtils.setLightStatusBar(activity, true)
        // Hides the status bar for this screen after its color and icon style are set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Language type 1 shows the TextView heading and hides the VerticalTextView; other types
        // do the reverse, in the large-screen or phone views matching the chosen layout.
        if (LanguageUtils.getLanguageType(activity) == 1) {
            if (DisplayUtils.isLargeScreen(this)) {
                findViewById<TextView>(R.id.rebuildTvReportCN)!!.setVisible(true)
                findViewById<VerticalTextView>(R.id.rebuildTvReport)!!.setGone(true)
            } else {
                findViewById<TextView>(R.id.rebuildTvReportCNPhone)!!.setVisible(true)
                findViewById<VerticalTextView>(R.id.rebuildTvReportPhone)!!.setGone(true)
            }
        } else {
            if (DisplayUtils.isLargeScreen(this)) {
                findViewById<TextView>(R.id.rebuildTvReportCN)!!.setGone(true)
                findViewById<VerticalTextView>(R.id.rebuildTvReport)!!.setVisible(true)
            } else {
                findViewById<TextView>(R.id.rebuildTvReportCNPhone)!!.setGone(true)
                findViewById<VerticalTextView>(R.id.rebuildTvReportPhone)!!.setVisible(true)
            }
        }
    }

    override fun initData() {
        initSoundPool()

        // Falls back to the user name when the nick name is null or empty.
        val studentName = if (UserSession.getNickName().isNullOrEmpty()) {
            UserSession.getUserName()
        } else {
            UserSession.getNickName()
        }
        val studentNameSpannable = SpannableString(studentName + " " + resources.getString(R.string.txt_report_name))
        // Colors only the name part; for a name "Amy" the span covers 0 to 3, leaving the space
        // and the suffix text uncolored.
        studentNameSpannable.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(R.color.colorOrange)
            ), 0,
            studentName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.rebuildTextName)!!.text = studentNameSpannable

        // The !! throws when the intent has no extras; a missing "title" gives an empty string.
        val bookTitle = intent?.extras?.getString("title", "")!!
        if (LanguageUtils.getLanguageType(activity) == 1) {
            val bookStr = "恭喜你完成了 " + bookTitle + " 这本绘本的全部学习"
            val bookSpannable = SpannableString(bookStr)
            // Searching from after the fixed 7-character prefix finds the title where it was
            // inserted; for title "Cat" the span runs from 7 to 10.
            val start = bookStr.indexOf(bookTitle, "恭喜你完成了 ".length)
            bookSpannable.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.colorOrange)
                ),
                start,
                start + bookTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.rebuildTextBookName)!!.text = bookSpannable
        } else {
            findViewById<TextView>(R.id.rebuildTextBookName)!!.text = getString(R.string.txt_book_name)
        }

        intent?.extras?.let {
            // With no "bookId" key, getLong returns 0 and that is what the presenter receives.
            presenter.loadLearnReport(it.getLong("bookId"))
        }
        // The three entries all have the same fields, so the list always shows three identical
        // rows.
        repeat(3) {
            val bean = RepeatReadBean(
                teacherAudioUrl = "orange",
                word = "",
                rate = 2,
                babyAudioUrl = ""
            )
            repeatReadList.add(bean)
        }
        repeatAdapter = RepeatReadAdapter(repeatReadList)
        findViewById<RecyclerView>(R.id.rebuildRvFollow)!!.adapter = repeatAdapter
    }

    private fun indexOfChar(source: String, matchStr: String): Int {
        for (index in source.indices) {
            if (source[index].equals(matchStr[0], false)) {
                return index
            }
        }
        return -1
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        // Must match the screen check in initView, since each layout holds only its own heading
        // view IDs.
        return if (DisplayUtils.isLargeScreen(this)) R.layout.activity_pad_learn_report_new else R.layout.activity_pad_learn_report_phone
    }

    override fun onReload() {

    }

    @OnClick(R.id.rebuildIvBack, R.id.ivPlay, R.id.ivFollow)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuildIvBack -> {
                // The sound loads asynchronously, so the activity may already be finishing when it
                // plays.
                playClickSound()
                onBackPressed()
            }
            else -> {
                return
            }
        }
    }

    private fun initSoundPool() {
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // Sound is routed as media or music, and up to 16 streams can play at once.
        soundPool = SoundPool.Builder()
            .setMaxStreams(16)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    private fun playClickSound() {
        // Loads the asset again on every click; use closes the file descriptor once load has taken
        // it.
        val soundId = activity.assets.openFd("picturesound/btn_Click.mp3").use { soundPool.load(it, 1) }
        // Registered after load is called and replaced on each click, so the newest listener
        // handles the completion.
        soundPool.setOnLoadCompleteListener(PlaySoundOnLoadListener(soundId))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::soundPool.isInitialized) {
            soundPool.release()
        }
    }

    override fun showReport(bean: LearnReportBean?) {
        bean?.run {
            // Each tile shows one count: pages, vocabulary words, speaking attempts and total
            // score.
            findViewById<PadReportItemView>(R.id.rebuildItemPage)!!.setNum(this.totalPageNumber)
            findViewById<PadReportItemView>(R.id.rebuildItemWord)!!.setNum(this.totalVocabularyNumber)
            findViewById<PadReportItemView>(R.id.rebuildItemFollow)!!.setNum(this.speakNumber)
            findViewById<PadReportItemView>(R.id.rebuildItemStar)!!.setNum(this.totalScore)
        }
    }

    override fun onReportFailed() {

    }
}
