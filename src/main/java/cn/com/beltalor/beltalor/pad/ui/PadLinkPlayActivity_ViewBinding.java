/*
 * Wires two required views to PadLinkPlayActivity.clickListener and releases them in unbind, which
 * must come after the constructor and run only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLinkPlayActivity_ViewBinding implements Unbinder {
  public PadLinkPlayActivity target;

  public View view2131363291;

  public View view2131363285;

  @UiThread
  public PadLinkPlayActivity_ViewBinding(final PadLinkPlayActivity target, View source) {
    this.target = target;

    View view;
    // If this id is missing from the source layout, the lookup throws and no listener below is
    // set.
    view = Utils.findRequiredView(source, 2131363291, "method 'clickListener'");
    view2131363291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363285, "method 'clickListener'");
    view2131363285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLinkPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listener to null breaks the view's link to the activity held by the anonymous
    // listener.
    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363285.setOnClickListener(null);
    view2131363285 = null;
  }
}
