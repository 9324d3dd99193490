/*
 * Connects seven clickable views of PadPersonCenterActivity's layout to its clickListener method.
 * The constructor resolves each id under source with findRequiredView, stores the view and sets a
 * DebouncingOnClickListener that forwards the click. unbind, allowed once, clears the activity
 * reference, every listener and every stored view.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadPersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the live-binding flag that unbind checks.
   */
  public PadPersonCenterActivity activity;

  /**
   * Kept only so unbind can detach its listener later; no other code here reads these fields.
   */
  public View view2131361955;

  public View view2131362945;

  public View view2131362949;

  public View view2131362897;

  public View view2131362566;

  public View view2131363687;

  public View view2131362917;

  /**
   * Marked for the UI thread because it sets listeners on views. A missing id makes
   * findRequiredView throw partway through, and the views processed before it keep their
   * listeners.
   */
  @UiThread
  public PadPersonCenterActivity_ViewBinding(PadPersonCenterActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131361955, "method 'clickListener'");
    view2131361955 = view;
    // The debouncing base class filters out a click that follows an accepted one too closely, then
    // passes the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the captured constructor argument.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362945, "method 'clickListener'");
    view2131362945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362949, "method 'clickListener'");
    view2131362949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362897, "method 'clickListener'");
    view2131362897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362566, "method 'clickListener'");
    view2131362566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363687, "method 'clickListener'");
    view2131363687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362917, "method 'clickListener'");
    view2131362917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Fails fast on a repeat call, detected through the null activity field.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Clearing the listener is what stops clicks from reaching the activity. Nulling only the
    // field would leave the captured target reachable from the view.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131362945.setOnClickListener(null);
    view2131362945 = null;
    view2131362949.setOnClickListener(null);
    view2131362949 = null;
    view2131362897.setOnClickListener(null);
    view2131362897 = null;
    view2131362566.setOnClickListener(null);
    view2131362566 = null;
    view2131363687.setOnClickListener(null);
    view2131363687 = null;
    view2131362917.setOnClickListener(null);
    view2131362917 = null;
  }
}
