/*
 * Shows the result of checking a teaching book. On start, initData reads the "type" extra and
 * either requests a book detail by publish id ("unlock") or checks a book by uuid, with a loading
 * layer shown meanwhile. Results come back through the CheckBookView callbacks: showCheckBook
 * passes a CheckBookBean to bindBook, which resets the shared views and then lays out one of four
 * statuses. showTeachingBookDetail renders a detail response in the bound layout. The fields
 * seriesName, detailType, bookPublishId and coverPath are filled during this binding and later
 * read by onViewClicked to open the detail screen. The cover image goes into one of two image
 * views, chosen by the MHS flag or the supplier.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.base.view.IContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.noober.background.view.BLTextView;

import app.bus.RxBus;
import app.model.entity.Unit;
import app.model.entity.Chapter;
import app.glide.GlideHelper;
import app.model.TagModel;
import app.lesson.view.CheckBookView;
import app.presenter.BookPresenter;
import app.util.DisplayUtils;
import app.util.StatusBarUtils;
import app.ui.util.RoundedCropTransform;

import java.util.ArrayList;

@Route(path = "/teaching_book/check/result")
public class TeachingCheckBookResultActivity extends BaseRootActivity<BookPresenter> implements CheckBookView {

    /**
     * View fields are assigned directly by TeachingCheckBookResultActivity_ViewBinding, so they
     * must stay non-private and keep the same ids and types as the layout.
     */
    @BindView(R.id.bookCoverIv)
    public ImageView bookCoverIv;
    @BindView(R.id.ivMHSCover)
    public ImageView ivMHSCover;
    @BindView(R.id.bookStatuesIv)
    public BLTextView bookStatuesIv;
    @BindView(R.id.bookAttestationIv)
    public ImageView bookAttestationIv;
    @BindView(R.id.bookSeriesTv)
    public TextView bookSeriesTv;
    @BindView(R.id.bookLevelTv)
    public TextView bookLevelTv;

    @BindView(R.id.bookNameTv)
    public TextView bookNameTv;
    @BindView(R.id.bookIsbnTv)
    public TextView bookIsbnTv;
    @BindView(R.id.bookPublishTv)
    public TextView bookPublishTv;
    @BindView(R.id.bookTipTv)
    public TextView bookTipTv;
    @BindView(R.id.bookContentLL)
    public LinearLayout bookContentLL;
    @BindView(R.id.bookPirateTipTv)
    public TextView bookPirateTipTv;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.contentLL)
    public ContentLayout contentLL;

    @BindView(R.id.layout_series_number)
    public LinearLayout layout_series_number;
    @BindView(R.id.itemSeriesTipTv)
    public TextView itemSeriesTipTv;

    @BindView(R.id.rebuild_text_tip_get)
    public TextView rebuild_text_tip_get;

    @BindView(R.id.textTipUsed)
    public BLTextView textTipUsed;
    @BindView(R.id.layoutTipUnlock)
    public LinearLayout layoutTipUnlock;

    /**
     * Stays null until bindBook runs (bookPublishId is also set by initData in unlock mode), and
     * is forwarded as an extra by onViewClicked.
     */
    public String detailType;
    public String seriesName;
    public String bookPublishId;
    /**
     * Prefers the medium cover path and falls back to the large one; set both by bindBook and by
     * showTeachingBookDetail.
     */
    public String coverPath;

    @BindView(R.id.textGoDetail)
    public BLTextView textGoDetail;
    /**
     * Read from the intent only when the activity is not in unlock mode.
     */
    public String bookUuid;


    @BindView(R.id.textBookName)
    public TextView textBookName;
    public String bookType;
    /**
     * Together with bookType, decides the label chosen by updateBookName; stays false until a
     * CheckBookBean is bound.
     */
    public boolean mhsBook = false;

    @Override
    public void initInjector() {
        // initData calls methods on this presenter, so it must be created before initData runs.
        presenter = new BookPresenter();
    }

    @Override
    public void initView() {
        Activity activity = this.activity;
        // Light status bar with dark icons over the f5 background color.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.f5));
        StatusBarUtils.setLightStatusBar(activity, true);
        // The title bar's left text acts as the back button.
        titleBar.getLeftTv().setOnClickListener(v -> onBackPressed());
    }

    @OnClick(R.id.textGoDetail)
    public void onViewClicked() {
        // Fields that have not been bound yet are sent as null extras; printInfoId is always
        // empty, the sub-book list is always empty, and fromScan is always true.
        ARouter.getInstance()
                .build("/teaching_book/detail/0")
                .withString("cover", coverPath)
                .withString("title", seriesName)
                .withString("type", detailType)
                .withString("printInfoId", "")
                .withString("publishId", bookPublishId)
                .withSerializable("subBookList", new ArrayList<>())
                .withBoolean("fromScan", true)
                .navigation();
        // Closes this screen so that going back from the detail screen skips the check result.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching_result;
    }

    @Override
    public void initData() {
        // A null or unmatched "type" falls into the check branch, because equalsIgnoreCase(null)
        // returns false.
        String mHomeType = getIntent().getStringExtra("type");
        // The loading layer stays until one of the callbacks below switches to the content layer.
        contentLL.setViewLayer(IContentLayout.Layout.LAYER_LOADING);
        if ("unlock".equalsIgnoreCase(mHomeType)) {
            titleBar.setTitle(getString(R.string.text_bound));
            bookPublishId = getIntent().getStringExtra("bookPublishId");
            presenter.getBookDetail(bookPublishId);
        } else {
            bookUuid = getIntent().getStringExtra("bookUuid");
            presenter.checkBook(bookUuid);
        }

        SpannableString spannableString = new SpannableString(rebuild_text_tip_get.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span ends at length - 1, which is exclusive, so the last character is not
        // underlined; for example, a 6-character tip underlines characters 0 to 4.
        spannableString.setSpan(underlineSpan, 0, rebuild_text_tip_get.getText().length() - 1, 0);
        rebuild_text_tip_get.setText(spannableString);
        // Tapping the tip opens the get-resource route.
        rebuild_text_tip_get.setOnClickListener(v -> ARouter.getInstance().build("/get_resource/0").navigation());
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    public final void updateBookName() {
        // The single-book label is used only for an MHS book whose type equals "single", ignoring
        // case; an MHS series book or any non-MHS book gets the general label.
        if (mhsBook && "single".equalsIgnoreCase(bookType)) {
            textBookName.setText(getString(R.string.mhs_book_name_single));
        } else {
            textBookName.setText(getString(R.string.text_book_name));
        }
    }

    /**
     * Copies the bean into the fields, picks the cover view, hides every optional view, then lets
     * the status switch re-show only the views that status needs.
     */
    public final void bindBook(CheckBookBean book) {
        mhsBook = book.isMHS();
        bookType = book.getBookType();
        updateBookName();

        seriesName = book.getSeriesName();
        detailType = book.getBookType();
        bookPublishId = book.getBookPublishId();
        String status = book.getActiveStatus();
        coverPath = book.getCoverMediumFilePath();
        if (TextUtils.isEmpty(coverPath)) {
            coverPath = book.getCoverLargeFilePath();
        }
        // For MHS books, the badge is moved 60dp from the right and the MHS cover is shown. The
        // normal cover becomes INVISIBLE rather than GONE, so it still holds its layout space.
        if (book.isMHS()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bookAttestationIv.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dipToPx(60.0F);
            bookAttestationIv.setLayoutParams(layoutParams);

            ivMHSCover.setVisibility(View.VISIBLE);
            bookCoverIv.setVisibility(View.INVISIBLE);
        } else {
            ivMHSCover.setVisibility(View.INVISIBLE);
            bookCoverIv.setVisibility(View.VISIBLE);
        }
        // Resets the optional views so that each status case starts hidden and turns on only its
        // own views.
        layout_series_number.setVisibility(View.GONE);
        rebuild_text_tip_get.setVisibility(View.GONE);
        textTipUsed.setVisibility(View.GONE);

        bookAttestationIv.setVisibility(View.GONE);

        textGoDetail.setVisibility(View.GONE);
        // Both cover views get the same 15dp rounded b1 background, so an empty cover still shows
        // a rounded block.
        ivMHSCover.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));
        bookCoverIv.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));

        // Statuses other than the four cases keep the reset state and do not change the title.
        switch (status) {
            // Own activated book: verified badge, book info, and a TagModel event on RxBus.
            case "activated":
                titleBar.setTitle(getString(R.string.text_check_result));
                GlideHelper.with(this)
                        .load(coverPath)
                        .placeholder(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)))
                        .transform(new RoundedCropTransform(15))
                        .into(book.isMHS() ? ivMHSCover : bookCoverIv);
                bookStatuesIv.setVisibility(View.VISIBLE);
                bookStatuesIv.setText(getResources().getString(R.string.text_bound2));
                bookStatuesIv.setBackground(createStatusBackground(R.color.orange));
                bookAttestationIv.setVisibility(View.VISIBLE);
                bookAttestationIv.setBackgroundResource(R.mipmap.icon_rebuild_mine_verify);
                bookContentLL.setVisibility(View.VISIBLE);
                bindBookInfo(book);
                bookPirateTipTv.setVisibility(View.GONE);
                RxBus.getInstance().post(new TagModel());
                itemSeriesTipTv.setText(book.getSerialNumber());
                // The serial row and the get-resource tip appear only for a real serial number;
                // empty, null or "0" hides both.
                if (!TextUtils.isEmpty(book.getSerialNumber()) && !"0".equalsIgnoreCase(book.getSerialNumber())) {
                    layout_series_number.setVisibility(View.VISIBLE);
                    rebuild_text_tip_get.setVisibility(View.VISIBLE);
                } else {
                    layout_series_number.setVisibility(View.GONE);
                    rebuild_text_tip_get.setVisibility(View.GONE);
                }
                textGoDetail.setVisibility(View.VISIBLE);
                break;
            // Bound but not yet unlocked: no book info is shown; the unlock tip is the only
            // action.
            case "unlock":
                titleBar.setTitle(getString(R.string.text_bound));
                if (book.isMHS()) {
                    ivMHSCover.setVisibility(View.VISIBLE);
                    bookCoverIv.setVisibility(View.INVISIBLE);
                } else {
                    ivMHSCover.setVisibility(View.INVISIBLE);
                    bookCoverIv.setVisibility(View.VISIBLE);
                }
                ivMHSCover.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));
                bookCoverIv.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));
                // CenterCrop runs first and RoundedCropTransform(15) second, so the image fills
                // the view before its corners are rounded.
                GlideHelper.with(this)
                        .load(coverPath)
                        .placeholder(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)))
                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCropTransform(15)})
                        .into(book.isMHS() ? ivMHSCover : bookCoverIv);
                bookStatuesIv.setVisibility(View.VISIBLE);
                bookStatuesIv.setText(getString(R.string.text_bound2));
                bookStatuesIv.setBackground(createStatusBackground(R.color.orange));
                layoutTipUnlock.setVisibility(View.VISIBLE);
                textGoDetail.setVisibility(View.GONE);

                layoutTipUnlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts both Unit and Chapter events before going back. The detail-based
                        // handler in showTeachingBookDetail posts only one of them.
                        RxBus.getInstance().post(new Unit());
                        RxBus.getInstance().post(new Chapter());
                        onBackPressed();
                    }
                });
                break;
            // Book activated by someone else: shows the "used" tip and the alternate verify badge,
            // and still posts TagModel and binds the info.
            case "others_activated":
                titleBar.setTitle(getString(R.string.text_check_result));
                textTipUsed.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(coverPath)
                        .placeholder(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)))
                        .transform(new RoundedCropTransform(15))
                        .into(book.isMHS() ? ivMHSCover : bookCoverIv);
                bookStatuesIv.setVisibility(View.VISIBLE);
                bookStatuesIv.setText(getResources().getString(R.string.text_bound2));
                bookStatuesIv.setBackground(createStatusBackground(R.color.orange));
                bookAttestationIv.setVisibility(View.VISIBLE);
                bookAttestationIv.setBackgroundResource(R.mipmap.icon_rebuild_mine_verify_do);
                bookContentLL.setVisibility(View.VISIBLE);
                textGoDetail.setVisibility(View.VISIBLE);
                bookPirateTipTv.setVisibility(View.GONE);
                RxBus.getInstance().post(new TagModel());
                bindBookInfo(book);
                break;
            case "pirate":
                titleBar.setTitle(getString(R.string.text_check_result));
                // The pirated case always loads a fixed drawable into the visible cover view and
                // binds no book info.
                GlideHelper.with(this)
                        .load(Integer.valueOf(R.drawable.icon_teaching_book_pirated))
                        .transform(new RoundedCropTransform(15))
                        .into(book.isMHS() ? ivMHSCover : bookCoverIv);
                bookStatuesIv.setVisibility(View.VISIBLE);
                bookStatuesIv.setText(getResources().getString(R.string.text_pirate));
                // Only the pirated status uses the red label. It hides the info block and shows
                // the pirate tip.
                bookStatuesIv.setBackground(createStatusBackground(R.color.red));
                bookContentLL.setVisibility(View.GONE);
                bookPirateTipTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Every status label shares this 7dp-rounded shape, and only the color differs: orange for the
     * bound states and red for pirate.
     */
    public final Drawable createStatusBackground(int backgroundColor) {
        return ObjectKtUtilKt.getGoneDrawable(backgroundColor, DisplayUtils.dipToPx(7.0F), DisplayUtils.dipToPx(7.0F), 0.0F, 0.0F);
    }

    @Override
    public void hideCheckBook() {
        contentLL.setViewLayer(IContentLayout.Layout.LAYER_CONTENT);
    }

    @Override
    public void showCheckBook(CheckBookBean bean) {
        // The content layer is shown before bindBook, so views are visible while they are filled.
        contentLL.setViewLayer(IContentLayout.Layout.LAYER_CONTENT);
        bindBook(bean);
    }

    @Override
    public void onCheckBookEmpty() {
        contentLL.setViewLayer(IContentLayout.Layout.LAYER_CONTENT);
    }

    /**
     * Fills the five info texts. The activated and others_activated cases use it, and
     * showTeachingBookDetail fills the same views from a TeachingBookDetailBean.
     */
    public final void bindBookInfo(CheckBookBean bean) {
        bookSeriesTv.setText(bean.getSeriesName());
        bookLevelTv.setText(bean.getLevel());
        bookNameTv.setText(bean.getBookName());
        bookIsbnTv.setText(bean.getIsbn());
        bookPublishTv.setText(bean.getPublisher());
    }

    @Override
    public void showTeachingBookDetail(TeachingBookDetailBean body) {
        contentLL.setViewLayer(IContentLayout.Layout.LAYER_CONTENT);
        if (body != null) {
            titleBar.setTitle(getString(R.string.text_bound));
            bookSeriesTv.setText(body.getSeriesName());
            bookLevelTv.setText(body.getLevel());
            bookNameTv.setText(body.getBookName());
            bookIsbnTv.setText(body.getIsbn());
            bookPublishTv.setText(body.getPublisher());
            if (ObjectKtUtilKt.judgeIsMeiHui(body.getSupplier())) {
                ivMHSCover.setVisibility(View.VISIBLE);
                bookCoverIv.setVisibility(View.INVISIBLE);
            } else {
                ivMHSCover.setVisibility(View.INVISIBLE);
                bookCoverIv.setVisibility(View.VISIBLE);
            }
            ivMHSCover.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));
            bookCoverIv.setBackground(ObjectKtUtilKt.getDrawable(R.color.b1, DisplayUtils.dipToPx(15.0F)));
            // Uses the medium cover unless it is null or empty, in which case it uses the large
            // one.
            coverPath = TextUtils.isEmpty(body.getCoverMediumFilePath()) ? body.getCoverLargeFilePath()
                    : body.getCoverMediumFilePath();
            GlideHelper.with(this)
                    .load(coverPath)
                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCropTransform(15)})
                    .into(ObjectKtUtilKt.judgeIsMeiHui(body.getSupplier()) ? ivMHSCover : bookCoverIv);
            bookStatuesIv.setVisibility(View.VISIBLE);
            bookStatuesIv.setText(getString(R.string.text_bound2));
            bookStatuesIv.setBackground(createStatusBackground(R.color.orange));
            layoutTipUnlock.setVisibility(View.VISIBLE);
            textGoDetail.setVisibility(View.GONE);

            layoutTipUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the fromBookList extra true, only a Chapter event is posted; otherwise,
                    // including when the extra is absent, only a Unit event is posted.
                    if (getIntent().getBooleanExtra("fromBookList", false)) {
                        RxBus.getInstance().post(new Chapter());
                    } else {
                        RxBus.getInstance().post(new Unit());
                    }
                    onBackPressed();
                }
            });
        }
    }
}
