/*
 * Attaches PadSeriesDetailActivity.clickListener to five views found under the given source, each
 * behind a DebouncingOnClickListener. It keeps the views so unbind can remove the listeners again.
 * The constructor must run before unbind, and unbind may run only once; the activity field doubles
 * as the flag that records this.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadSeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * The listeners do not read this field, since they use the captured constructor argument; only
   * unbind consults it.
   */
  public PadSeriesDetailActivity activity;

  public View view2131362852;

  public View view2131362850;

  public View view2131362844;

  public View view2131362347;

  public View view2131362854;

  /**
   * Builds the bindings in field order. A view that cannot be found aborts construction with an
   * IllegalStateException and leaves the earlier listeners set.
   */
  @UiThread
  public PadSeriesDetailActivity_ViewBinding(PadSeriesDetailActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131362852, "method 'clickListener'");
    view2131362852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged; the five views differ only in which View
        // arrives here.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362850, "method 'clickListener'");
    view2131362850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362844, "method 'clickListener'");
    view2131362844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362347, "method 'clickListener'");
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362854, "method 'clickListener'");
    view2131362854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * A repeat call throws rather than reaching the null view fields. The first call releases the
   * activity and all five listeners.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131362852.setOnClickListener(null);
    view2131362852 = null;
    view2131362850.setOnClickListener(null);
    view2131362850 = null;
    view2131362844.setOnClickListener(null);
    view2131362844 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131362854.setOnClickListener(null);
    view2131362854 = null;
  }
}
