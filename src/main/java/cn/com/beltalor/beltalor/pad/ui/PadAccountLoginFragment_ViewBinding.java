/*
 * Wires a click handler on one required view in the source layout to
 * PadAccountLoginFragment.clickListener and removes it again when unbind runs. The constructor
 * must run before unbind, and unbind may run only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadAccountLoginFragment_ViewBinding implements Unbinder {
  public PadAccountLoginFragment target;

  public View view2131363867;

  @UiThread
  public PadAccountLoginFragment_ViewBinding(final PadAccountLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363867, "method 'clickListener'");
    view2131363867 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap does not call clickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadAccountLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363867.setOnClickListener(null);
    view2131363867 = null;
  }
}
