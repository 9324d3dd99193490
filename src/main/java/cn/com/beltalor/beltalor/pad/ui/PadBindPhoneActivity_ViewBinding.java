/*
 * Looks up three required views in the source layout and routes clicks on each to
 * PadBindPhoneActivity.onViewClicked, passing the clicked view so the handler can tell them apart.
 * unbind clears the target and then detaches all three listeners, so it must follow the
 * constructor and may run only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadBindPhoneActivity_ViewBinding implements Unbinder {
  public PadBindPhoneActivity target;

  public View view2131362645;

  public View view2131363459;

  public View view2131363103;

  @UiThread
  public PadBindPhoneActivity_ViewBinding(final PadBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source layout, naming the bound method
    // in its message, so a layout that lacks this view fails at bind time instead of at click
    // time.
    view = Utils.findRequiredView(source, 2131362645, "method 'onViewClicked'");
    view2131362645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363459, "method 'onViewClicked'");
    view2131363459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363103, "method 'onViewClicked'");
    view2131363103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362645.setOnClickListener(null);
    view2131362645 = null;
    view2131363459.setOnClickListener(null);
    view2131363459 = null;
    view2131363103.setOnClickListener(null);
    view2131363103 = null;
  }
}
