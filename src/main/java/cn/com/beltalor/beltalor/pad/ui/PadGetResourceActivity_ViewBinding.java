/*
 * Binds four required views in the source layout to PadGetResourceActivity.clickListener, all
 * through the same handler, which gets the clicked view as its argument. Views are looked up one
 * by one in the order written, and the first missing id stops binding with an exception, leaving
 * later views unbound. unbind drops the target, then each of the four listeners, and throws if
 * called again.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadGetResourceActivity_ViewBinding implements Unbinder {
  public PadGetResourceActivity target;

  public View view2131361955;

  public View view2131363432;

  public View view2131363433;

  public View view2131363434;

  @UiThread
  public PadGetResourceActivity_ViewBinding(final PadGetResourceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // Each found view is kept in its own field because unbind has no other way back to it.
    view = Utils.findRequiredView(source, 2131363432, "method 'clickListener'");
    view2131363432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363433, "method 'clickListener'");
    view2131363433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363434, "method 'clickListener'");
    view2131363434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadGetResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener lets the captured target be collected even if the views outlive the
    // activity.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131363432.setOnClickListener(null);
    view2131363432 = null;
    view2131363433.setOnClickListener(null);
    view2131363433 = null;
    view2131363434.setOnClickListener(null);
    view2131363434 = null;
  }
}
