/*
 * Browses picture books filtered by level and theme. initData requests levels. showLevels selects
 * the first level and requests its themes. showThemes rebuilds the theme list with an "all" entry
 * first and calls refreshThemes, which on its first run creates the theme adapter and a
 * PhonePictureBookFragment, and on later runs pushes the current levelCode and themeId to that
 * fragment. The level dialog and the theme list both change the shared indices, codes and selected
 * flags, and a level change reloads themes, which resets the theme to "all".
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.BookThemeAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean
import cn.com.beltalor.beltalor.pad.adpter.PadSelectLevelAdapter

import com.alibaba.android.arouter.facade.annotation.Route

import app.lesson.contract.PictureBookHomeView
import app.lesson.presenter.ThemePicturePresenter
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_book_old_gallery.*

@Route(path = "/new/picture_book/lib")
class BookGalleryActivity : BaseRootActivity<ThemePicturePresenter>(), PictureBookHomeView {

    private var themeAdapter: BookThemeAdapter? = null
    // Index into themes of the selected theme, kept in step with that item's selected flag.
    private var themeIndex = 0
    // Index into levels of the selected level. It starts at 0 to match the first level that
    // showLevels marks selected.
    private var levelIndex = 0
    private var pictureBookFragment: PhonePictureBookFragment? = null
    private var levelDialog: Dialog? = null
    private var themes = mutableListOf<BookThemeBean>()
    private var levels = mutableListOf<LevelBean>()
    // Stays "" until showLevels receives a non-empty list.
    private var levelCode: String = ""
    // Stays "" until showThemes runs, which sets it to the "all" entry's id "-1".
    private var themeId: String = ""

    override fun initInjector() {
        presenter = ThemePicturePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_old_gallery
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.app_color_F8F8F8))
        StatusBarUtils.setLightStatusBar(activity, true)
        statusBar.setBgColor(ResourceUtils.getColor(R.color.app_color_F8F8F8))
        backTv.setOnClickListener {
            onBackPressed()
        }

    }

    // A null or empty list returns early, so no themes are requested and the fragment is never
    // created on this path. Otherwise the first level becomes current and its code drives
    // loadThemes.
    override fun showLevels(levels: MutableList<LevelBean>?) {
        if (levels.isNullOrEmpty()) {
            return
        }
        this.levels.addAll(levels)
        this.levelCode = this.levels[0].code
        this.levels[0].selected = true
        this.rebuild_text_level.text = this.levels[0].name
        presenter.loadThemes(this.levelCode)
    }

    // Falls back to a theme list holding only the "all" entry. If no level has arrived,
    // refreshThemes will create the fragment with levelCode "".
    override fun showLevelsError() {
        themes.clear()
        val themeBean = BookThemeBean("-1", getString(R.string.rebuild_text_all), 0, true)
        this.themes.add(themeBean)
        refreshThemes()
    }

    // Every call resets the selection to the "all" entry at index 0, so changing level always
    // returns to "all". For example, server themes [A, B] become [All, A, B] with themeIndex 0 and
    // themeId "-1".
    override fun showThemes(themes: MutableList<BookThemeBean>?) {
        this.themes.clear()
        val themeBean = BookThemeBean("-1", getString(R.string.rebuild_text_all), 0, true)
        this.themes.add(themeBean)
        this.themeId = this.themes[0].id
        this.themes[0].selected = true
        this.themeIndex = 0
        // A null or empty response still refreshes, leaving only the "all" entry.
        if (themes.isNullOrEmpty()) {
            refreshThemes()
            return
        }
        this.themes.addAll(themes)
        refreshThemes()
    }

    override fun showThemesError() {

    }

    override fun showPictureBooks(bean: PadPictureBookListBean?) {

    }

    override fun showPictureBooksError() {

    }

    override fun initData() {
        presenter.loadLevels()
    }

    // Builds a text range from the current level's ageCodes. For example, codes 3, 4, 6 give
    // "3-6", while codes 3, 3 give "3". An empty list makes both min and max null, so the result
    // is "null". levels must hold an entry at levelIndex.
    fun getAgeRange(): String {
        val ageCodes = levels[levelIndex].ageCodes
        return if (ageCodes.maxOrNull() == ageCodes.minOrNull()) {
            ageCodes.maxOrNull().toString()
        } else {
            "${ageCodes.minOrNull()}-${ageCodes.maxOrNull()}"
        }
    }

    // The adapter and fragment are created once. The adapter holds the themes list itself, so
    // later calls only notify it and hand the fragment the current level and theme.
    fun refreshThemes() {
        if (themeAdapter == null) {
            themeAdapter = BookThemeAdapter(themes)
            rvTheme.adapter = themeAdapter
            themeAdapter?.setOnItemClickListener { _, _, position ->
                if (themeIndex == position) {
                    return@setOnItemClickListener
                }
                AnalyticsUtils.trackEvent("aie_picture_book_theme_event", hashMapOf<String, Any>().apply {
                    put("theme_type", themes[position].name)
                })
                // Clears the old flag before setting the new one, so exactly one theme stays
                // marked.
                themes[themeIndex].selected = false
                themes[position].selected = true
                themeIndex = position
                themeAdapter?.notifyDataSetChanged()
                this.themeId = themes[position].id
                pictureBookFragment?.setLevelAndTheme(levelCode, themeId)
            }

            // The fragment is created with whatever levelCode and themeId are current at the first
            // refresh.
            pictureBookFragment = PhonePictureBookFragment.newInstance(levelCode, themeId)

            pictureBookFragment?.apply {
                supportFragmentManager?.beginTransaction()?.replace(R.id.fragment, pictureBookFragment!!)?.commit()
            }

        } else {
            themeAdapter?.notifyDataSetChanged()
            pictureBookFragment?.setLevelAndTheme(levelCode, themeId)
        }
    }

    @OnClick(R.id.rebuild_layout_level)
    fun clickListener(v: View) {
        if (v.id == R.id.rebuild_layout_level) {
            AnalyticsUtils.trackEvent("aie_picture_book_level_event", null)
            showLevelDialog()
        }
    }

    // The dialog is built on first use and reused afterwards. Its adapter shares the levels list,
    // so selected flags set here show on the next open.
    fun showLevelDialog() {
        if (levelDialog == null) {
            levelDialog = Dialog(activity, R.style.newDialogFragment)

            val inflate = LayoutInflater.from(activity)
            var params: WindowManager.LayoutParams? = null
            val itemView = inflate.inflate(R.layout.pad_dialog_select_level, null)
            val rvLevels = itemView.findViewById<RecyclerView>(R.id.rebuildRvPadLevel)!!
            val adapter = PadSelectLevelAdapter(levels)
            rvLevels.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                if (levelIndex == position) {
                    this.levelDialog?.cancel()
                    return@setOnItemClickListener
                }
                AnalyticsUtils.trackEvent("aie_picture_book_level_value_event", hashMapOf<String, Any>().apply {
                    put("level_key", levels[position].name)
                })
                // Moves the selected flag and updates levelIndex, levelCode and the label.
                // loadThemes then leads to showThemes, which resets the theme to "all".
                levels[levelIndex].selected = false
                this.levels[position].selected = true
                adapter.notifyDataSetChanged()
                levelIndex = position
                levelCode = levels[position].code
                this.rebuild_text_level.text = levels[position].name
                presenter.loadThemes(levelCode)
                this.levelDialog?.dismiss()
            }

            params = levelDialog?.window?.attributes
            // Dimension values are passed through dipToPx to set the dialog's width and height.
            params?.width = DisplayUtils.dipToPx(resources.getDimension(R.dimen.padding_90))
            params?.height = DisplayUtils.dipToPx(resources.getDimension(R.dimen.padding_115))

            levelDialog?.apply {
                setContentView(itemView)
                create()

                // Falls back to WRAP_CONTENT if the window attributes were unavailable.
                window?.setLayout(params?.width ?: WindowManager.LayoutParams.WRAP_CONTENT, params?.height ?: WindowManager.LayoutParams.WRAP_CONTENT)
                window?.attributes = params //设置生效
            }
        }
        levelDialog?.show()
    }
}
