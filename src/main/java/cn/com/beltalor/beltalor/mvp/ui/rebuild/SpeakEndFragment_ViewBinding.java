/*
 * Hooks two views of SpeakEndFragment to its clickListener through debounced listeners and keeps
 * them so that unbind can detach those listeners. Neither view is written into a fragment field.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SpeakEndFragment_ViewBinding implements Unbinder {
  public SpeakEndFragment target;

  public View firstClickView;

  public View secondClickView;

  /**
   * Lookups run in order, so if the first ID is missing the second view never gets its listener.
   */
  @UiThread
  public SpeakEndFragment_ViewBinding(SpeakEndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363183, "method 'clickListener'");
    firstClickView = view;
    // The same debounced listener type is used for both views, so a quick tap on the second right
    // after the first can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363493, "method 'clickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target makes a repeated unbind throw instead of silently running twice.
    SpeakEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
