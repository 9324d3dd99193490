/*
 * Connects three image views in the RebuildAiClassActivity layout to its clickListener, passing
 * the tapped view so that one method can branch on which was pressed. The constructor looks up
 * each view, keeps it in a field and attaches a debouncing listener. unbind clears the target
 * first and then detaches all three listeners, so a second unbind throws.
 */
package cn.com.beltalor.beltalor.aiclass;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

/**
 * Binds aiClassCloseIv, aiClassFullScreenIv and aiClassSmallScreenIv to RebuildAiClassActivity.clickListener. unbind reverses
 * this and may run only once.
 */
public final class RebuildAiClassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as released.
   */
  public RebuildAiClassActivity target;

  public View view2131361899;

  public View view2131361900;

  public View view2131361908;

  @UiThread
  public RebuildAiClassActivity_ViewBinding(final RebuildAiClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so a layout mismatch fails when the
    // activity binds rather than on a tap.
    view = Utils.findRequiredView(source, R.id.aiClassCloseIv, "method 'clickListener'");
    view2131361899 = view;
    // The listener calls the constructor's final target parameter, not this field, so only
    // removing the listener in unbind stops the calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiClassFullScreenIv, "method 'clickListener'");
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiClassSmallScreenIv, "method 'clickListener'");
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361899.setOnClickListener(null);
    view2131361899 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
