/*
 * Wires a single view, iv_right_arrow, to NewPlayVideoActivity.clickListener through a debouncing
 * listener, and keeps it so unbind can detach it. unbind works once and then throws.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class NewPlayVideoActivity_ViewBinding implements Unbinder {
  public NewPlayVideoActivity target;

  public View closeView;

  @UiThread
  public NewPlayVideoActivity_ViewBinding(final NewPlayVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "method 'clickListener'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  /**
   * Clears target before detaching, so a repeated call fails instead of touching a null view.
   */
  @Override
  public void unbind() {
    NewPlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
