/*
 * Routes clicks on two required views to PadLinkSpeakActivity.clickListener and removes those
 * listeners in unbind, which may run only once and only after the constructor.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLinkSpeakActivity_ViewBinding implements Unbinder {
  public PadLinkSpeakActivity target;

  public View view2131363291;

  public View view2131363285;

  @UiThread
  public PadLinkSpeakActivity_ViewBinding(final PadLinkSpeakActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is absent
    // from the source layout.
    view = Utils.findRequiredView(source, 2131363291, "method 'clickListener'");
    view2131363291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363285, "method 'clickListener'");
    view2131363285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLinkSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured.
    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363285.setOnClickListener(null);
    view2131363285 = null;
  }
}
