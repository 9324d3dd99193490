/*
 * Connects TeachingCheckBookResultActivity to its layout. The constructor finds each view by id in
 * source, casts it, and assigns it to the activity's fields. It routes taps on textGoDetail
 * through a debouncing listener to onViewClicked and keeps that view so the listener can be
 * removed later. unbind undoes all of this and may be called only once per binding.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.noober.background.view.BLTextView;

public class TeachingCheckBookResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public TeachingCheckBookResultActivity target;

  /**
   * Kept separately because unbind must remove its listener after the activity fields have already
   * been cleared.
   */
  public View goDetailView;

  @UiThread
  public TeachingCheckBookResultActivity_ViewBinding(final TeachingCheckBookResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.bookCoverIv = Utils.findRequiredViewAsType(source, R.id.bookCoverIv, "field 'bookCoverIv'", ImageView.class);
    target.ivMHSCover = Utils.findRequiredViewAsType(source, R.id.ivMHSCover, "field 'ivMHSCover'", ImageView.class);
    target.bookStatuesIv = Utils.findRequiredViewAsType(source, R.id.bookStatuesIv, "field 'bookStatuesIv'", BLTextView.class);
    target.bookAttestationIv = Utils.findRequiredViewAsType(source, R.id.bookAttestationIv, "field 'bookAttestationIv'", ImageView.class);
    target.bookSeriesTv = Utils.findRequiredViewAsType(source, R.id.bookSeriesTv, "field 'bookSeriesTv'", TextView.class);
    target.bookLevelTv = Utils.findRequiredViewAsType(source, R.id.bookLevelTv, "field 'bookLevelTv'", TextView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.bookNameTv, "field 'bookNameTv'", TextView.class);
    target.bookIsbnTv = Utils.findRequiredViewAsType(source, R.id.bookIsbnTv, "field 'bookIsbnTv'", TextView.class);
    target.bookPublishTv = Utils.findRequiredViewAsType(source, R.id.bookPublishTv, "field 'bookPublishTv'", TextView.class);
    target.bookTipTv = Utils.findRequiredViewAsType(source, R.id.bookTipTv, "field 'bookTipTv'", TextView.class);
    target.bookContentLL = Utils.findRequiredViewAsType(source, R.id.bookContentLL, "field 'bookContentLL'", LinearLayout.class);
    target.bookPirateTipTv = Utils.findRequiredViewAsType(source, R.id.bookPirateTipTv, "field 'bookPirateTipTv'", TextView.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", ContentLayout.class);
    target.layout_series_number = Utils.findRequiredViewAsType(source, R.id.layout_series_number, "field 'layout_series_number'", LinearLayout.class);
    target.itemSeriesTipTv = Utils.findRequiredViewAsType(source, R.id.itemSeriesTipTv, "field 'itemSeriesTipTv'", TextView.class);
    target.rebuild_text_tip_get = Utils.findRequiredViewAsType(source, R.id.rebuild_text_tip_get, "field 'rebuild_text_tip_get'", TextView.class);
    target.textTipUsed = Utils.findRequiredViewAsType(source, R.id.textTipUsed, "field 'textTipUsed'", BLTextView.class);
    target.layoutTipUnlock = Utils.findRequiredViewAsType(source, R.id.layoutTipUnlock, "field 'layoutTipUnlock'", LinearLayout.class);
    // A single lookup serves both as the field and as the click target, so the error description
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.textGoDetail, "field 'textGoDetail' and method 'onViewClicked'");
    target.textGoDetail = Utils.castView(view, R.id.textGoDetail, "field 'textGoDetail'", BLTextView.class);
    goDetailView = view;
    // The debouncing listener drops clicks that come right after an earlier one, so a fast double
    // tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textBookName = Utils.findRequiredViewAsType(source, R.id.textBookName, "field 'textBookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingCheckBookResultActivity target = this.target;
    // A second unbind fails fast instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.titleBar = null;
    target.bookCoverIv = null;
    target.ivMHSCover = null;
    target.bookStatuesIv = null;
    target.bookAttestationIv = null;
    target.bookSeriesTv = null;
    target.bookLevelTv = null;
    target.bookNameTv = null;
    target.bookIsbnTv = null;
    target.bookPublishTv = null;
    target.bookTipTv = null;
    target.bookContentLL = null;
    target.bookPirateTipTv = null;
    target.contentLL = null;
    target.layout_series_number = null;
    target.itemSeriesTipTv = null;
    target.rebuild_text_tip_get = null;
    target.textTipUsed = null;
    target.layoutTipUnlock = null;
    target.textGoDetail = null;
    target.textBookName = null;

    // Removes the listener so the view no longer holds a reference to the activity through the
    // click callback.
    goDetailView.setOnClickListener(null);
    goDetailView = null;
  }
}
