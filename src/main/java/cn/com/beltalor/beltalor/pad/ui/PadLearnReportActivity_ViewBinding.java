/*
 * Routes clicks on three required views to PadLearnReportActivity.clickListener, passing the
 * clicked view through so the activity can branch on it. unbind must follow the constructor; it
 * first clears the target, then detaches the listeners in the same order they were set.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLearnReportActivity_ViewBinding implements Unbinder {
  public PadLearnReportActivity target;

  public View view2131363047;

  public View view2131363058;

  public View view2131363055;

  @UiThread
  public PadLearnReportActivity_ViewBinding(final PadLearnReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363047, "method 'clickListener'");
    view2131363047 = view;
    // A DebouncingOnClickListener calls doClick only when no other click is being processed, so
    // rapid double taps reach clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363058, "method 'clickListener'");
    view2131363058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363055, "method 'clickListener'");
    view2131363055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLearnReportActivity target = this.target;
    // A second call finds the target already null and throws, so a repeated unbind cannot go
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363047.setOnClickListener(null);
    view2131363047 = null;
    view2131363058.setOnClickListener(null);
    view2131363058 = null;
    view2131363055.setOnClickListener(null);
    view2131363055 = null;
  }
}
