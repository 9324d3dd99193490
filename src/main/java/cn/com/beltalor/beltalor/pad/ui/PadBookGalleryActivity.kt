/*
 * Shows a paged grid of picture books, filtered by a level and a theme. Loading runs as a chain.
 * initData calls loadLevels. showLevels picks the first level and calls loadThemes. showThemes
 * rebuilds the theme list and calls setupThemeAdapter, which starts a refresh. The refresh
 * listener loads a page, and showPictureBooks fills bookList. levelCode, themeId and pageNumber
 * are the shared state that the refresh and load-more listeners read. Picking a level in the
 * dialog reruns the chain from loadThemes.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean
import cn.com.beltalor.beltalor.pad.adpter.PadBookGalleryAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadPictureBookThemeAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadSelectLevelAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.noober.background.view.BLRelativeLayout
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

import app.lesson.contract.PictureBookHomeView
import app.lesson.presenter.ThemePicturePresenter
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

@Route(path = "/pad/book_gallery")
class PadBookGalleryActivity : BaseRootActivity<ThemePicturePresenter>(), PictureBookHomeView {


    /**
     * Each adapter is created the first time data arrives. A null value tells the setup methods to
     * build and attach the adapter; otherwise they only call notifyDataSetChanged.
     */
    private var themeAdapter: PadPictureBookThemeAdapter? = null
    private var bookAdapter: PadBookGalleryAdapter? = null
    /**
     * Index into themeList. It must point at the entry whose selected flag is true, because a new
     * pick clears the flag at this index.
     */
    private var selectedThemePosition = 0 //主题选择 默认选择
    /**
     * Index into levelList, kept the same way as selectedThemePosition.
     */
    private var selectedLevelPosition = 0 //级别选择 默认选择
    private var levelDialog: Dialog? = null
    /**
     * Entry 0 is always the "all" theme with id "-1", added by showThemes or showLevelsError.
     */
    private var themeList: MutableList<BookThemeBean> = ArrayList()
    private var bookList: MutableList<PadPictureBookBean> = ArrayList() //绘本数据列表
    private var levelList: MutableList<LevelBean> = ArrayList()

    /**
     * Stays empty if showLevels gets an empty list; loadThemes is then called with "".
     */
    private var levelCode: String = ""
    private var themeId: String = ""
    /**
     * Pages start at 1. The success and error callbacks use pageNumber == 1 to tell a refresh from
     * a load-more.
     */
    private var pageNumber = 1

    override fun getLayoutId(): Int = R.layout.fragment_pad_book_gallery

    override fun initInjector() {
        presenter = ThemePicturePresenter()
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun initData() {
        // Refreshes are started from code through autoRefreshDefault (which does nothing while
        // refresh is disabled, so it stays enabled), and the listener always restarts at page 1.
        findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_book)!!.setOnRefreshListener {
            pageNumber = 1
            presenter.loadPictureBookPage(levelCode, pageNumber, themeId)
        }

        findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_book)!!.setOnLoadMoreListener {
            // This is raised before the request; showPictureBooksError steps it back if the page
            // fails.
            pageNumber++
            presenter.loadPictureBookPage(levelCode, pageNumber, themeId)
        }

        // Starts the levels → themes → books chain.
        presenter.loadLevels()

        //划过事件
        findViewById<BLRelativeLayout>(R.id.rebuild_pad_layout_level)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Acting on ACTION_DOWN makes a touch or swipe over the level bar open the dialog
                // through performClick and the @OnClick handler. Returning true consumes every
                // event, so the normal click detection never runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("PadBookGalleryActivity", "initEventAndData: touch")
                    findViewById<BLRelativeLayout>(R.id.rebuild_pad_layout_level)!!.performClick()
                }
                return true
            }
        })
    }

    private fun setupThemeAdapter() {
        if (themeAdapter == null) {
            themeAdapter = PadPictureBookThemeAdapter(themeList)
            val recyclerView: RecyclerView =  findViewById(R.id.rebuild_pad_rv_subject)!!
            recyclerView.adapter = themeAdapter
            themeAdapter!!.setOnItemClickListener { _, _, position ->
                if (selectedThemePosition == position) {
                    return@setOnItemClickListener
                }
                val customPro: HashMap<String, Any> = HashMap()
                customPro["theme_type"] = themeList.get(position).name
                AnalyticsUtils.trackEvent("aie_picture_book_theme_event", customPro)
                // The old flag is cleared before the index moves, so only one theme stays marked.
                themeList[selectedThemePosition].selected = false
                selectedThemePosition = position
                themeList[position].selected = true
                themeAdapter?.notifyDataSetChanged()
                // themeId is set before autoRefreshDefault so the refresh listener sends the new
                // id; that listener also resets pageNumber.
                themeId = themeList[position].id
                val refreshLayout: CommonRefreshLayout = findViewById(R.id.rebuild_refresh_book)!!
                Log.d("PadBookGalleryActivity", "setThemeAdapter: ${refreshLayout.state}")
                refreshLayout.autoRefreshDefault()
            }
            // themeList[0] exists here because both callers add the "all" entry first.
            themeId = themeList[0].id
            pageNumber = 1
            findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_book)!!.autoRefreshDefault()
        } else {
            // Reached after a level change. showThemes has already rebuilt the list and reset the
            // selection to "all", so the list is redrawn and reloaded.
            themeAdapter!!.notifyDataSetChanged()
            findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_book)!!.autoRefreshDefault()
        }
    }

    private fun setupBookAdapter() {
        if (bookAdapter == null) {
            bookAdapter = PadBookGalleryAdapter(bookList)
            val recyclerView: RecyclerView = findViewById(R.id.rebuild_pad_rv_book_gallery)!!
            recyclerView.adapter = bookAdapter
            // The adapter shows this view while bookList is empty.
            val emptyView = View.inflate(activity, R.layout.layout_empty_local_book, null)
            emptyView.findViewById<TextView>(R.id.emptyTipTv)!!.text = getString(R.string.tip_no_picture_book)
            bookAdapter?.setEmptyView(emptyView)
            bookAdapter?.setOnItemClickListener { adapter, view, position ->
                //参数
                val level = levelList.getOrNull(selectedLevelPosition)?.ageCodes

                // One code gives that code alone; otherwise last then first are joined. For
                // example, ageCodes [6, 3] gives "3-6" and [4, 4] gives "4".
                val age: String = if (level == null) {
                    ""
                } else if (level.first() == level.last()){
                    "${level.first()}"
                }else{
                    "${level.last()}" + "-" + "${level.first()}"
                }
                //绘本详情
                ARouter.getInstance()
                    .build("/pad/picture_book/index")
                    .withLong("pictureBookId", bookList[position].id)
                    .withString("theme", bookList[position].themeName)
                    .withString("age", age)
                    .navigation()
            }
        } else {
            bookAdapter!!.notifyDataSetChanged()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.date_bg2))
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<CommonRefreshLayout>(R.id.rebuild_refresh_book)!!.setEnableLoadMore(true)
    }

    /**
     * A null list stops the chain here, so no themes or books load.
     */
    override fun showLevels(levelBeans: List<LevelBean>?) {
        if (levelBeans != null) {
            if (levelBeans.size > 0) {
                levelList.addAll(levelBeans)
                levelCode = levelList[0].code
                levelList[0].selected = true
                findViewById<TextView>(R.id.rebuild_pad_text_level)!!.text = levelList[0].name
            }

            presenter.loadThemes(levelCode)
        }
    }

    override fun showLevelsError() {
        val bookBean = BookThemeBean("-1", getString(R.string.rebuild_text_all), 0, true)
        themeList.add(bookBean)
        setupThemeAdapter()
    }

    override fun showThemes(themeBeans: List<BookThemeBean>?) {
        themeList.clear()
        // The "all" entry is re-added as selected each time, since clear() dropped the old entries
        // and their flags.
        themeList.add(BookThemeBean("-1", getString(R.string.rebuild_text_all), 0, true))
        themeBeans?.let {
            themeList.addAll(it)
        }
        // Reset because the list was rebuilt. This keeps the index in step with the selected flag
        // on entry 0.
        selectedThemePosition = 0
        themeId = themeList[0].id
        // 设置 分类
        setupThemeAdapter()
    }

    override fun showThemesError() {

    }


    override fun showPictureBooks(pictureBookListBean: PadPictureBookListBean?) {
        pictureBookListBean?.also {
            val refreshLayout: CommonRefreshLayout = findViewById(R.id.rebuild_refresh_book)!!
            // Page 1 closes the refresh indicator and replaces the list; later pages close
            // load-more and append.
            if (pageNumber == 1) {
                refreshLayout.finishRefresh()
                bookList.clear()
            } else {
                refreshLayout.finishLoadMore()
            }
            if (it.records != null) {
                bookList.addAll(it.records)
                // A page with fewer than 10 records counts as the last one. For example, 7 records
                // turn load-more off, while 10 keep it on.
                if (it.records.size < 10) {
                    refreshLayout.setEnableLoadMore(false)
                } else {
                    refreshLayout.setEnableLoadMore(true)
                }
            } else {
                // With no records, the footer shows no more data, and page 1 leaves the list
                // empty.
                refreshLayout.setNoMoreData(true)
                refreshLayout.setEnableLoadMore(true)
                if (pageNumber == 1)
                    bookList.clear()
            }
        }
        // Runs even for a null result, so the adapter and empty view still get attached.
        setupBookAdapter()
    }

    override fun showPictureBooksError() {
        // A failed first page empties the list, so the empty view shows. A failed later page
        // steps pageNumber back. Whichever indicator matches the page is closed.
        val refreshLayout: CommonRefreshLayout = findViewById(R.id.rebuild_refresh_book)!!
        if (pageNumber == 1) {
            bookList.clear()
            refreshLayout.finishRefresh()
        } else {
            pageNumber--
            refreshLayout.finishLoadMore()
        }
        setupBookAdapter()
    }

    @OnClick(R.id.backIv, R.id.rebuild_pad_layout_level)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.backIv -> onBackPressed()

            R.id.rebuild_pad_layout_level -> {
                AnalyticsUtils.trackEvent("aie_picture_book_level_event", null)
                showLevelDialog()
            }
        }
    }

    override fun onReload() {

    }

    /**
     * The dialog is built once and reused. Its adapter holds levelList itself, so changed flags
     * show when the dialog is shown again.
     */
    private fun showLevelDialog() {
        if (levelDialog == null) {
            levelDialog = Dialog(activity, R.style.my_dialog)
            val inflater = LayoutInflater.from(activity)
            var layoutParams: WindowManager.LayoutParams? = null
            val loginView = inflater.inflate(R.layout.dialog_pad_select_level, null)
            val rvLevel = loginView.findViewById<RecyclerView>(R.id.rebuildRvPadLevel)!!
            val levelAdapter = PadSelectLevelAdapter(levelList)
            rvLevel.adapter = levelAdapter
            levelAdapter.setOnItemClickListener { _, _, position ->
                if (selectedLevelPosition == position) {
                    levelDialog?.cancel()
                    return@setOnItemClickListener
                }
                val customPro: HashMap<String, Any> = HashMap()
                customPro["level_key"] = levelList[position].name
                AnalyticsUtils.trackEvent("aie_picture_book_level_value_event", customPro)
                // The old flag is cleared before the new one is set, so only one level stays
                // marked.
                levelList[selectedLevelPosition].selected = false
                levelList[position].selected = true
                levelAdapter.notifyDataSetChanged()
                selectedLevelPosition = position
                levelCode = levelList[position].code // 分级
                findViewById<TextView>(R.id.rebuild_pad_text_level)!!.text = levelList[position].name
                // Resets paging, then loadThemes leads through showThemes to setupThemeAdapter.
                // That refresh uses the new levelCode with the theme reset to "all".
                pageNumber = 1
                presenter.loadThemes(levelCode)
                levelDialog?.dismiss()
            }
            // 获取窗口属性
            layoutParams = levelDialog?.getWindow()?.getAttributes()
            // The window size comes from two dimension resources passed through dipToPx.
            layoutParams?.width = DisplayUtils.dipToPx(resources.getDimension(R.dimen.space_352))
            layoutParams?.height = DisplayUtils.dipToPx(resources.getDimension(R.dimen.space_224))
            levelDialog?.apply {
                this.setContentView(loginView)
                // The content view is set and create() is called before the window layout and
                // attributes are changed.
                this.create()
                val dialogWindow = this.getWindow()
                dialogWindow?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                dialogWindow?.setAttributes(layoutParams)
            }
        }
        levelDialog?.show()
    }

    companion object
}
