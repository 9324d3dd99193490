/*
 * Binds the PDF preview screen's views. It looks up the title text, back button, PDF view and
 * page-number text in the source view and stores them on the activity's fields, failing if any
 * view is missing. A debounced tap on the back button calls the activity's clickListener. unbind
 * clears those fields and detaches the back-button listener, and it may run only once.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  public PdfPreviewActivity target;

  public View backBtnView;

  @UiThread
  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'clickListener'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    // Kept here so unbind can still detach the click listener after the activity's own field has
    // been nulled.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pageNumberTv = Utils.findRequiredViewAsType(source, R.id.pageNumberTv, "field 'pageNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackBtn = null;
    target.pdfView = null;
    target.pageNumberTv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
