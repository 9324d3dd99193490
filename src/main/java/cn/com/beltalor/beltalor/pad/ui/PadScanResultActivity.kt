/*
 * Shows the result of scanning a book, or of unlocking one, on the screen routed at
 * "/pad/scan_result". initData reads the "type" extra. For "unlock" it hides the status widgets
 * and asks the BookPresenter for a teaching book detail. For any other value it asks the presenter
 * to check the scanned bookUuid. The presenter answers through showCheckBook or
 * showTeachingBookDetail. Each of these sets mhsBook and bookType, picks one of two cover views,
 * and fills the shared text fields. Clicks either open the book detail, go back, or post an RxBus
 * event and then go back.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.getDrawable
import cn.com.beltalor.beltalor.utils.getCornerDrawable
import cn.com.beltalor.beltalor.utils.judgeIsMeiHui
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route

import app.bus.RxBus
import app.model.TagModel
import app.model.entity.Chapter
import app.model.entity.Unit
import app.glide.GlideHelper
import app.lesson.view.CheckBookView
import app.presenter.BookPresenter
import app.util.DisplayUtils.dipToPx
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.ui.util.RoundedCropTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import kotlinx.android.synthetic.main.activity_pad_scan_result.*

@Route(path = "/pad/scan_result")
class PadScanResultActivity : BaseRootActivity<BookPresenter>(), CheckBookView {

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_scan_result
    }

    // Last bean passed to showCheckBook. The go-detail click reads it, so while it is null every
    // value that click puts in the bundle is null.
    private var book: CheckBookBean? = null
    // Chooses between the MHS cover view and the normal cover view, and feeds updateTextThree. It
    // is set from CheckBookBean.isMHS on the check path and from judgeIsMeiHui(supplier) on the
    // unlock path.
    private var mhsBook = false
    private var bookType = ""
    // Only assigned on the unlock path in initData.
    private var bookPublishId = ""

    // initData calls checkBook or getBookDetail on this presenter, so it must be assigned before
    // initData runs.
    override fun initInjector() {
        presenter = BookPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    // Called with the checkBook result. Every status first gets the same reset, then the
    // activeStatus branch turns on only the views it needs.
    override fun showCheckBook(bean: CheckBookBean?) {
        mhsBook = bean != null && bean.isMHS
        // A null bean or a null bookType throws here. Past this line the compiler treats bean as
        // non-null, which is why the later lines use no safe calls.
        bookType = bean?.bookType!!
        // Must run after mhsBook and bookType are set, because it reads both.
        updateTextThree()
        this.book = bean
        val activeStatus = bean.activeStatus
        // Uses the medium cover when it is non-empty and falls back to the large one otherwise.
        val coverPath = if (!TextUtils.isEmpty(bean.coverMediumFilePath)) {
            bean.coverMediumFilePath
        } else {
            bean.coverLargeFilePath
        }
        // These three views are hidden on every call. An activeStatus that matches no branch below
        // leaves them hidden and shows no badge or info.
        rebuild_pad_text_scan_whoops.visibility = View.GONE
        rebuild_pad_scroll_scan_info.visibility = View.GONE
        rebuild_pad_text_tip_used.visibility = View.GONE
        // The view not in use becomes INVISIBLE, not GONE, so it keeps its space in the constraint
        // layout.
        rebuild_pad_iv_scan_mhs_cover.visibility = if (mhsBook) View.VISIBLE else View.INVISIBLE
        rebuild_pad_iv_scan_cover.visibility = if (mhsBook) View.INVISIBLE else View.VISIBLE

        if (mhsBook) { // MHS书籍 角标角度调整（微调）
            val layoutParams =
                rebuild_pad_iv_scan_attention.layoutParams as ConstraintLayout.LayoutParams
            // Places the attention icon on a circle centred on rebuild_pad_layout_result, 150
            // degrees around at a 120dp radius. These params are only changed for MHS books and
            // never reset here.
            layoutParams.circleAngle = 150f
            layoutParams.circleRadius = dipToPx(120f)
            layoutParams.circleConstraint = R.id.rebuild_pad_layout_result
            rebuild_pad_iv_scan_attention.layoutParams = layoutParams
        }

        // A grey background with 20dp rounded corners sits behind both covers while the image
        // loads.
        rebuild_pad_iv_scan_cover.background =
            getDrawable(R.color.grey_background, dipToPx(20f))
        rebuild_pad_iv_scan_mhs_cover.background =
            getDrawable(R.color.grey_background, dipToPx(20f))
        when (activeStatus) {
            "activated" -> { // 已激活
                GlideHelper.with(activity).load(coverPath)
                    .placeholder(getDrawable(R.color.grey_background, dipToPx(20f)))
                    .transform(RoundedCropTransform(20))
                    .into(if (mhsBook) rebuild_pad_iv_scan_mhs_cover else rebuild_pad_iv_scan_cover)
                rebuild_pad_iv_scan_badge.visibility = View.VISIBLE
                rebuild_pad_iv_scan_badge.text = resources.getString(R.string.used_book)
                rebuild_pad_iv_scan_badge.background =
                    getCornerDrawable(
                        R.color.text_color_green,
                        dipToPx(10f),
                        true,
                        true,
                        false,
                        false
                    )
                rebuild_pad_iv_scan_attention.visibility = View.VISIBLE
                rebuild_pad_iv_scan_attention.setImageResource(R.drawable.img_ok)
                rebuild_pad_scroll_scan_info.visibility = View.VISIBLE
                // An empty serial number and the string "0" both count as having no serial, so the
                // series row and the get-resource tip stay hidden.
                if (TextUtils.isEmpty(bean.serialNumber) || bean.serialNumber == "0") {
                    rebuild_pad_layout_series_number.visibility = View.GONE
                    rebuild_pad_text_tip_get.visibility = View.GONE
                } else {
                    rebuild_pad_layout_series_number.visibility = View.VISIBLE
                    rebuild_pad_text_tip_get.visibility = View.VISIBLE
                }
                fillResultInfo(bean)
            }
            "others_activated" -> { // 他人已激活
                // Same cover and green badge as "activated", but with the error icon and the used
                // tip. The series number row is always hidden in this case.
                GlideHelper.with(activity).load(coverPath)
                    .placeholder(getDrawable(R.color.grey_background, dipToPx(20f)))
                    .transform(RoundedCropTransform(20))
                    .into(if (mhsBook) rebuild_pad_iv_scan_mhs_cover else rebuild_pad_iv_scan_cover)
                rebuild_pad_iv_scan_badge.visibility = View.VISIBLE
                rebuild_pad_text_tip_used.visibility = View.VISIBLE
                rebuild_pad_iv_scan_badge.text = resources.getString(R.string.used_book)
                rebuild_pad_iv_scan_badge.background =
                    getCornerDrawable(R.color.text_color_green, dipToPx(10f), true, true, false, false)
                rebuild_pad_iv_scan_attention.visibility = View.VISIBLE
                rebuild_pad_iv_scan_attention.setImageResource(R.drawable.img_error)
                rebuild_pad_scroll_scan_info.visibility = View.VISIBLE
                rebuild_pad_layout_series_number.visibility = View.GONE
                rebuild_pad_text_tip_get.visibility = View.GONE
                fillResultInfo(bean)
            }
            "pirate" -> { // 盗版
                // Shows a fixed inactive image instead of the book cover. The image always goes
                // into rebuild_pad_iv_scan_cover.
                GlideHelper.with(activity)
                    .load(R.drawable.icon_inactive)
                    .transform(RoundedCropTransform(20))
                    .into(rebuild_pad_iv_scan_cover)
                rebuild_pad_iv_scan_badge.visibility = View.VISIBLE
                rebuild_pad_iv_scan_badge.text = resources.getString(R.string.upcoming_book)
                rebuild_pad_iv_scan_badge.background =
                    getCornerDrawable(R.color.text_color_red_dark, dipToPx(10f), true, true, false, false)
                rebuild_pad_text_scan_whoops.visibility = View.VISIBLE
                rebuild_pad_scroll_scan_info.visibility = View.GONE
                rebuild_pad_text_go_detail.visibility = View.GONE
                rebuild_pad_text_back_book.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the row's space in the layout.
                rebuild_pad_layout_series_number.visibility = View.INVISIBLE
                rebuild_pad_text_tip_get.visibility = View.INVISIBLE
            }
        }
        // Posts an empty TagModel on every call, whatever the activeStatus.
        RxBus.getInstance().post(TagModel())
    }

    // The comparison ignores case. For example, mhsBook true with bookType "Single" selects the
    // class-time preview string, and every other combination selects teacher_page_text.
    fun updateTextThree() {
        if (mhsBook && "single".equals(bookType, true)) {
            text_three.text = getString(R.string.preview_lesson_with_class_time)
        } else {
            text_three.text = getString(R.string.teacher_page_text)
        }
    }

    // Used by the "activated" and "others_activated" branches. showTeachingBookDetail sets the
    // same six fields inline.
    fun fillResultInfo(bean: CheckBookBean) {
        rebuild_pad_text_result_series_name.text = bean.seriesName
        rebuild_pad_text_result_level.text = bean.level
        rebuild_pad_text_result_book_name.text = bean.bookName
        rebuild_pad_text_result_isbn.text = bean.isbn
        rebuild_pad_text_result_publisher.text = bean.publisher
        rebuild_pad_text_series_number.text = bean.serialNumber
    }

    // ButterKnife routes clicks on these four view ids to one handler, which switches on the view
    // id.
    @OnClick(
        R.id.backIv, R.id.rebuild_pad_text_back_book,
        R.id.rebuild_pad_text_go_detail, R.id.rebuild_pad_text_unlock
    )
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_pad_text_go_detail -> {
                // Bundle keys the teaching-book detail route reads. The sub-book list is always
                // sent empty. After the route starts, finish removes this result screen from the
                // back stack.
                val bundle = Bundle()
                bundle.putString("name", book?.bookName)
                bundle.putString("cover", book?.coverLargeFilePath)
                bundle.putString("publishId", book?.bookPublishId)
                bundle.putString("type", book?.bookType)
                bundle.putSerializable("subBookList", ArrayList<Any>())
                startARouter("/pad/teaching_book/detail", bundle)
                finish()
            }
            R.id.backIv, R.id.rebuild_pad_text_back_book -> {
                onBackPressed()
            }
            R.id.rebuild_pad_text_unlock -> {
                // The "fromBookList" extra defaults to false. It decides whether an empty Chapter
                // or an empty Unit event is posted before leaving the screen.
                if (intent.getBooleanExtra("fromBookList", false)) {
                    RxBus.getInstance().post(Chapter())
                } else {
                    RxBus.getInstance().post(Unit())
                }
                onBackPressed()
            }
        }
    }

    override fun initView() {
        // White status bar, with setLightStatusBar(true) for dark status icons on it.
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
		// "unlock" is compared ignoring case. Any other value, including a missing extra, takes
		// the scan-check path.
		val type = intent?.extras?.getString("type")
        if ("unlock".equals(type, true)) {
            rebuild_pad_text_scan_whoops.visibility = View.GONE
            rebuild_pad_text_tip_used.visibility = View.GONE
            rebuild_pad_text_go_detail.visibility = View.GONE
            rebuild_pad_text_back_book.visibility = View.GONE
            rebuild_pad_layout_series_number.visibility = View.GONE
            rebuild_pad_text_tip_get.visibility = View.GONE
            rebuild_pad_scan_result_title.text = getString(R.string.book_unlock)
            // The publish id comes from the intent, and the detail result arrives in
            // showTeachingBookDetail.
            bookPublishId = intent.getStringExtra("bookPublishId")
            presenter.getBookDetail(bookPublishId)
        } else {
            rebuild_pad_scan_result_title.text = getString(R.string.scan_result)
        	val bookUuid = intent?.extras?.getString("bookUuid")
            // The checkBook result comes back through showCheckBook.
            presenter.checkBook(bookUuid)
            val charSequence = rebuild_pad_text_tip_get.text
            val spannableString = SpannableString(charSequence)
            val underlineSpan = UnderlineSpan()
            // The span ends at length - 1, so the last character is not underlined. For example,
            // an 8-character tip gets characters 0 to 6 underlined.
            spannableString.setSpan(underlineSpan, 0, rebuild_pad_text_tip_get.text.length - 1, 0)
            rebuild_pad_text_tip_get.text = spannableString
            // All instances share one singleton listener, which opens the get-resource route.
            rebuild_pad_text_tip_get.setOnClickListener(ResourceClickListener.instance)
            // Hidden until showCheckBook shows them for an activated book that has a serial
            // number.
            rebuild_pad_layout_series_number.visibility = View.GONE
            rebuild_pad_text_tip_get.visibility = View.GONE
        }
    }

    // A null bean is ignored. Unlike showCheckBook, this never touches the attention icon or the
    // scan info scroll view, and it always shows the green used badge.
    override fun showTeachingBookDetail(bean: TeachingBookDetailBean?) {
        if (bean == null) {
            return
        }
        mhsBook = judgeIsMeiHui(bean.supplier)
        bookType = bean.bookType
        updateTextThree()
        rebuild_pad_layout_tip_unlock.visibility = View.VISIBLE
        val coverPath = if (!TextUtils.isEmpty(bean.coverMediumFilePath)) {
            bean.coverMediumFilePath
        } else {
            bean.coverLargeFilePath
        }
        rebuild_pad_iv_scan_mhs_cover.visibility = if (mhsBook) View.VISIBLE else View.INVISIBLE
        rebuild_pad_iv_scan_cover.visibility = if (mhsBook) View.INVISIBLE else View.VISIBLE
        GlideHelper.with(activity).load(coverPath)
            .transform(CenterCrop(), RoundedCropTransform(dipToPx(20f)))
            .into(if (mhsBook) rebuild_pad_iv_scan_mhs_cover else rebuild_pad_iv_scan_cover)
        rebuild_pad_iv_scan_badge.visibility = View.VISIBLE
        rebuild_pad_iv_scan_badge.text = resources.getString(R.string.used_book)
        rebuild_pad_iv_scan_badge.background =
            getCornerDrawable(R.color.text_color_green, dipToPx(10f), true, true, false, false)
        rebuild_pad_text_result_series_name.text = bean.seriesName
        rebuild_pad_text_result_level.text = bean.level
        rebuild_pad_text_result_book_name.text = bean.bookName
        rebuild_pad_text_result_isbn.text = bean.isbn
        rebuild_pad_text_result_publisher.text = bean.publisher
        rebuild_pad_text_series_number.text = bean.serialNumber
    }

    // Left empty, so these presenter and reload callbacks change nothing on screen.
    override fun hideCheckBook() {

    }
    
    override fun onReload() {

    }

    override fun onCheckBookEmpty() {

    }

    // Needs no state, so one shared instance serves every click.
    internal class ResourceClickListener : View.OnClickListener {
        companion object {
            val instance = ResourceClickListener()
        }

        override fun onClick(view: View?) {
            startARouter("/pad/get_resource", null)
        }
    }

}
