/*
 * Attaches PadLoginActivity.clickListener to one required view and removes it in unbind; unbind
 * throws if the bindings were already cleared.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLoginActivity_ViewBinding implements Unbinder {
  public PadLoginActivity target;

  public View view2131362560;

  @UiThread
  public PadLoginActivity_ViewBinding(final PadLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362560, "method 'clickListener'");
    view2131362560 = view;
    // The debouncing listener lets only one click through at a time, so a fast double tap calls
    // clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the anonymous listener and with it the reference to the activity.
    view2131362560.setOnClickListener(null);
    view2131362560 = null;
  }
}
