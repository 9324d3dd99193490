/*
 * Binds three required views so their clicks reach PadLinkReadActivity.clickListener, which gets
 * the tapped view to decide what to do. Each view is kept in its own field for unbind. unbind
 * clears the target, removes all three listeners and throws on a second call.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLinkReadActivity_ViewBinding implements Unbinder {
  public PadLinkReadActivity target;

  public View view2131363291;

  public View view2131363285;

  public View view2131363292;

  @UiThread
  public PadLinkReadActivity_ViewBinding(final PadLinkReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363291, "method 'clickListener'");
    view2131363291 = view;
    // The debouncing wrapper ignores a click that arrives while an earlier one is still being
    // handled.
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
    view = Utils.findRequiredView(source, 2131363292, "method 'clickListener'");
    view2131363292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLinkReadActivity target = this.target;
    // The null check runs on a local copy, so after this line the field is null and any later
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363285.setOnClickListener(null);
    view2131363285 = null;
    view2131363292.setOnClickListener(null);
    view2131363292 = null;
  }
}
