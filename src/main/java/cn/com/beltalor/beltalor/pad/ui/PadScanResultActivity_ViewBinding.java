/*
 * Routes clicks on four views of PadScanResultActivity to its clickListener method. The
 * constructor performs the lookups and installs debouncing listeners in order. unbind, legal once,
 * clears the activity reference before removing each listener and stored view.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a repeated unbind throw.
   */
  public PadScanResultActivity activity;

  public View view2131361955;

  public View view2131363356;

  public View view2131363343;

  public View view2131363389;

  /**
   * A failed lookup throws before the remaining views are wired, and the earlier listeners are not
   * rolled back.
   */
  @UiThread
  public PadScanResultActivity_ViewBinding(PadScanResultActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    // The debouncing listener collapses repeated quick taps, so clickListener sees one call per
    // accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363356, "method 'clickListener'");
    view2131363356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363343, "method 'clickListener'");
    view2131363343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363389, "method 'clickListener'");
    view2131363389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Drops the target first, then detaches each listener so the views no longer hold the captured
   * activity.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131363356.setOnClickListener(null);
    view2131363356 = null;
    view2131363343.setOnClickListener(null);
    view2131363343 = null;
    view2131363389.setOnClickListener(null);
    view2131363389 = null;
  }
}
