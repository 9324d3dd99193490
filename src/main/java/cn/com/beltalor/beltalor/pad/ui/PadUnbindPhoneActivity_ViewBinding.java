/*
 * Hooks the views with ids left_back, tv_unbind and tv_not_unbind in a PadUnbindPhoneActivity
 * layout to the activity's clickListener. The three views are found by id under the source root,
 * stored, and given debounced listeners that forward the tapped view; unbind removes those
 * listeners and clears every reference.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class PadUnbindPhoneActivity_ViewBinding implements Unbinder {
  public PadUnbindPhoneActivity target;

  public View leftBackView;

  public View unbindView;

  public View notUnbindView;

  @UiThread
  public PadUnbindPhoneActivity_ViewBinding(final PadUnbindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // All three views share clickListener, so the activity must separate them by the view it
    // receives, for instance by comparing its id with R.id.tv_unbind.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'clickListener'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'clickListener'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_unbind, "method 'clickListener'");
    notUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Each binding can be unbound only once; because target is nulled before the views are
    // cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    notUnbindView.setOnClickListener(null);
    notUnbindView = null;
  }
}
