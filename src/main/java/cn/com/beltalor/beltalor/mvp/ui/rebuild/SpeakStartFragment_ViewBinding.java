/*
 * Attaches one debounced listener to a view of SpeakStartFragment that forwards to its
 * clickListener, and removes it again in unbind.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SpeakStartFragment_ViewBinding implements Unbinder {
  public SpeakStartFragment target;

  public View clickView;

  /**
   * If the ID is missing from source, construction throws, and no listener is set.
   */
  @UiThread
  public SpeakStartFragment_ViewBinding(SpeakStartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363189, "method 'clickListener'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null.
    SpeakStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
