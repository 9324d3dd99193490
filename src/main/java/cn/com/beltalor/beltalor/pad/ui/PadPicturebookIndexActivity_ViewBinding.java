/*
 * Binds three views to PadPicturebookIndexActivity.clickListener through debouncing listeners.
 * unbind, which may run once, removes those listeners and the references again.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadPicturebookIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it and clears it.
   */
  public PadPicturebookIndexActivity activity;

  public View view2131363164;

  public View view2131363184;

  public View view2131363166;

  /**
   * Each step looks the view up, keeps it for unbind and attaches a forwarding listener. The
   * lookup throws if the id is not found under source.
   */
  @UiThread
  public PadPicturebookIndexActivity_ViewBinding(PadPicturebookIndexActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131363164, "method 'clickListener'");
    view2131363164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363184, "method 'clickListener'");
    view2131363184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363166, "method 'clickListener'");
    view2131363166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Throws IllegalStateException when repeated. Otherwise it nulls the activity and then detaches
   * all three listeners, so the views stop calling the captured target.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131363164.setOnClickListener(null);
    view2131363164 = null;
    view2131363184.setOnClickListener(null);
    view2131363184 = null;
    view2131363166.setOnClickListener(null);
    view2131363166 = null;
  }
}
