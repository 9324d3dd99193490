/*
 * Binds one view of PadShelfFragment to the fragment's clickListener through a debouncing
 * listener. unbind, allowed once, removes that listener and clears the references.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadShelfFragment_ViewBinding implements Unbinder {
  public PadShelfFragment fragment;

  public View view2131362848;

  /**
   * source must already contain the view, or findRequiredView throws IllegalStateException.
   */
  @UiThread
  public PadShelfFragment_ViewBinding(PadShelfFragment target, View source) {
    this.fragment = target;

    View view;
    view = Utils.findRequiredView(source, 2131362848, "method 'clickListener'");
    view2131362848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * A null fragment field marks an earlier unbind, and in that case this call throws.
   */
  @Override
  public void unbind() {
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    view2131362848.setOnClickListener(null);
    view2131362848 = null;
  }
}
