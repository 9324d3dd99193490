/*
 * Binds two views of the special-course fragment, the course-series layout and its image. A
 * debounced click on either one calls the fragment's clickListener with the clicked view. Neither
 * view is stored on the fragment; the binding keeps them only so unbind can remove their
 * listeners, and a second unbind throws.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class SpecialCourseFragment_ViewBinding implements Unbinder {
  public SpecialCourseFragment target;

  public View specialCourseLayoutView;

  public View rvLayoutView;

  @UiThread
  public SpecialCourseFragment_ViewBinding(final SpecialCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rebuildLayoutCourseSeries, "method 'clickListener'");
    specialCourseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Same handler as the first view; clickListener receives the clicked view itself, which is the
    // only way it can tell the two sources apart.
    view = Utils.findRequiredView(source, R.id.rebuildIvCourseSeries, "method 'clickListener'");
    rvLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed after target is nulled; the view fields stay valid until each is
    // cleared here.
    specialCourseLayoutView.setOnClickListener(null);
    specialCourseLayoutView = null;
    rvLayoutView.setOnClickListener(null);
    rvLayoutView = null;
  }
}
