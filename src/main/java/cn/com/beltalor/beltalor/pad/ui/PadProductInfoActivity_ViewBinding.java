/*
 * Gives four views of PadProductInfoActivity a shared click handler. Each is found under source,
 * stored, and given a debouncing listener that calls target.clickListener with the view. unbind
 * undoes the wiring and fails if it runs twice.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound marker: the constructor sets it and unbind nulls it.
   */
  public PadProductInfoActivity activity;

  public View view2131362524;

  public View view2131362539;

  public View view2131363881;

  public View view2131362619;

  /**
   * All four lookups must succeed. findRequiredView throws IllegalStateException for a missing id,
   * and listeners attached before that point stay in place.
   */
  @UiThread
  public PadProductInfoActivity_ViewBinding(PadProductInfoActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131362524, "method 'clickListener'");
    view2131362524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards v, the clicked view, so the activity can tell the four sources apart.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362539, "method 'clickListener'");
    view2131362539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363881, "method 'clickListener'");
    view2131363881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362619, "method 'clickListener'");
    view2131362619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * The null check makes a second unbind fail on purpose, instead of dereferencing view fields
   * that are already null.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131362524.setOnClickListener(null);
    view2131362524 = null;
    view2131362539.setOnClickListener(null);
    view2131362539 = null;
    view2131363881.setOnClickListener(null);
    view2131363881 = null;
    view2131362619.setOnClickListener(null);
    view2131362619 = null;
  }
}
