/*
 * Attaches debouncing click listeners to four views of a ProductInfoActivity layout (layout_back,
 * text_scan_unlock, layout_pay_now and iv_show_product_pop), each forwarding to the activity's
 * single clickListener(View). The views are not assigned to activity fields; this object keeps
 * them only so unbind() can remove the listeners. unbind() works once: it nulls target first, so a
 * second call throws IllegalStateException.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class ProductInfoActivity_ViewBinding implements Unbinder {
  public ProductInfoActivity target;

  public View closeView;

  public View toBuyView;

  public View payUseHelpView;

  public View navView;

  @UiThread
  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming clickListener, if source lacks the id, so
    // the layout must contain all four views.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'clickListener'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_scan_unlock, "method 'clickListener'");
    toBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_now, "method 'clickListener'");
    payUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_product_pop, "method 'clickListener'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold as target.
    closeView.setOnClickListener(null);
    closeView = null;
    toBuyView.setOnClickListener(null);
    toBuyView = null;
    payUseHelpView.setOnClickListener(null);
    payUseHelpView = null;
    navView.setOnClickListener(null);
    navView = null;
  }
}
