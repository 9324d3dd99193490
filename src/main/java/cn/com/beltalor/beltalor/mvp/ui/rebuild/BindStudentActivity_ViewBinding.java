/*
 * Wires three views of the student-binding screen to the activity's clickListener method without
 * assigning any fields on the activity. The constructor finds each view by id in the supplied root
 * and keeps a reference to it here, so unbind can detach its listener. Every click passes through
 * a debouncing listener before reaching the activity.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BindStudentActivity_ViewBinding implements Unbinder {
  public BindStudentActivity target;

  public View view2131363019;

  public View view2131361868;

  public View view2131363703;

  @UiThread
  public BindStudentActivity_ViewBinding(final BindStudentActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: if the layout lacks this id, binding fails immediately instead of
    // leaving a view with no handler.
    view = Utils.findRequiredView(source, 2131363019, "method 'clickListener'");
    view2131363019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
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
    BindStudentActivity target = this.target;
    // Only the listener references need clearing here, because no fields were assigned on the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131363019.setOnClickListener(null);
    view2131363019 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131363703.setOnClickListener(null);
    view2131363703 = null;
  }
}
