/*
 * Connects clicks on two required views to PadBookGalleryActivity.clickListener and disconnects
 * them in unbind. The constructor must run first, and unbind may run only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadBookGalleryActivity_ViewBinding implements Unbinder {
  public PadBookGalleryActivity target;

  public View view2131361955;

  public View view2131363308;

  @UiThread
  public PadBookGalleryActivity_ViewBinding(final PadBookGalleryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    // The debouncing listener ignores a tap that lands while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363308, "method 'clickListener'");
    view2131363308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadBookGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before touching the views means a second unbind hits the null check and
    // throws instead of clearing the listeners twice.
    this.target = null;

    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131363308.setOnClickListener(null);
    view2131363308 = null;
  }
}
