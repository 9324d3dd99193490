/*
 * Wires ten views of PadSettingActivity's layout to its single clickListener method. For each view
 * the constructor calls findRequiredView on source, saves the result in a field and installs a
 * debouncing listener that hands the clicked View to the activity. unbind, permitted once, nulls
 * the activity and then removes every listener and view reference, so the views stop calling into
 * the activity. Because the handler is shared, clickListener must tell the ten sources apart by
 * the View it gets.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadSettingActivity_ViewBinding implements Unbinder {
  /**
   * Live-binding marker; once it is null, further unbind calls throw.
   */
  public PadSettingActivity activity;

  /**
   * There are ten view fields, one per lookup, and only unbind reads them.
   */
  public View view2131361955;

  public View view2131362924;

  public View view2131363600;

  public View view2131363598;

  public View view2131363597;

  public View view2131362082;

  public View view2131364035;

  public View view2131362102;

  public View view2131361834;

  public View view2131362705;

  /**
   * Requires every one of the ten ids to exist under source. The first missing one throws
   * IllegalStateException and stops the remaining bindings, while the earlier ones stay in place.
   */
  @UiThread
  public PadSettingActivity_ViewBinding(PadSettingActivity target, View source) {
    this.activity = target;

    View view;
    // The message string is used only in the error thrown when the view is absent.
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    // Debouncing keeps a burst of taps from running clickListener more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured target, so this call keeps working after the activity field is nulled,
        // until the listener itself is removed.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362924, "method 'clickListener'");
    view2131362924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363600, "method 'clickListener'");
    view2131363600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363598, "method 'clickListener'");
    view2131363598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363597, "method 'clickListener'");
    view2131363597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362082, "method 'clickListener'");
    view2131362082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364035, "method 'clickListener'");
    view2131364035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362102, "method 'clickListener'");
    view2131362102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361834, "method 'clickListener'");
    view2131361834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362705, "method 'clickListener'");
    view2131362705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Checks the activity field and then clears it. This order makes a repeat call fail at the check
   * instead of on the null view fields.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Detaching each listener removes the last link from these views to the captured activity.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
    view2131363600.setOnClickListener(null);
    view2131363600 = null;
    view2131363598.setOnClickListener(null);
    view2131363598 = null;
    view2131363597.setOnClickListener(null);
    view2131363597 = null;
    view2131362082.setOnClickListener(null);
    view2131362082 = null;
    view2131364035.setOnClickListener(null);
    view2131364035 = null;
    view2131362102.setOnClickListener(null);
    view2131362102 = null;
    view2131361834.setOnClickListener(null);
    view2131361834 = null;
    view2131362705.setOnClickListener(null);
    view2131362705 = null;
  }
}
