/*
 * Binds two required views so their clicks reach PadBindStudentActivity.clickListener, which
 * receives the clicked view to tell which one was tapped. unbind releases both listeners and may
 * be called only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadBindStudentActivity_ViewBinding implements Unbinder {
  public PadBindStudentActivity target;

  public View view2131361868;

  public View view2131363703;

  @UiThread
  public PadBindStudentActivity_ViewBinding(final PadBindStudentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361868, "method 'clickListener'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363703, "method 'clickListener'");
    view2131363703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check double as the guard against a
    // second unbind.
    PadBindStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the target parameter rather than the field, so nulling the field
    // alone would not free the activity; clearing the listeners does.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131363703.setOnClickListener(null);
    view2131363703 = null;
  }
}
