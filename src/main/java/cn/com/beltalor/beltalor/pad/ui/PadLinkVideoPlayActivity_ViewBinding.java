/*
 * Binds five required views of PadLinkVideoPlayActivity and sends every click to its single
 * clickListener, with the tapped view as the argument so the activity can tell the controls apart.
 * Lookups run in the order written, so a missing id throws and leaves the views after it without
 * listeners. Each view is kept in a field for unbind, which clears the target, detaches all five
 * listeners and throws if called twice.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLinkVideoPlayActivity_ViewBinding implements Unbinder {
  public PadLinkVideoPlayActivity target;

  public View view2131363290;

  public View view2131363291;

  public View view2131363285;

  public View view2131363288;

  public View view2131363309;

  @UiThread
  public PadLinkVideoPlayActivity_ViewBinding(final PadLinkVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363290, "method 'clickListener'");
    view2131363290 = view;
    // Wrapped in a debouncing listener, so a tap that arrives while another click is still being
    // handled is dropped rather than queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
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
    view = Utils.findRequiredView(source, 2131363288, "method 'clickListener'");
    view2131363288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363309, "method 'clickListener'");
    view2131363309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLinkVideoPlayActivity target = this.target;
    // Reading the field into a local first turns the null check into a guard against a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the activity, so leaving one attached would keep the activity
    // reachable through its view.
    view2131363290.setOnClickListener(null);
    view2131363290 = null;
    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363285.setOnClickListener(null);
    view2131363285 = null;
    view2131363288.setOnClickListener(null);
    view2131363288 = null;
    view2131363309.setOnClickListener(null);
    view2131363309 = null;
  }
}
