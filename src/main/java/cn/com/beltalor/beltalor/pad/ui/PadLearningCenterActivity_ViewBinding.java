/*
 * Attaches PadLearningCenterActivity.clickListener to a single required view and takes it off
 * again in unbind, which may run only once after the constructor.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLearningCenterActivity_ViewBinding implements Unbinder {
  public PadLearningCenterActivity target;

  public View view2131361955;

  @UiThread
  public PadLearningCenterActivity_ViewBinding(final PadLearningCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the source layout has no view with this id, naming clickListener in
    // the message.
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLearningCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361955.setOnClickListener(null);
    view2131361955 = null;
  }
}
