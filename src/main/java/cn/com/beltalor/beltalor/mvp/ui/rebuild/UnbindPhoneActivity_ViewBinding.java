/*
 * Connects three views (layout_two, view_two, tv_two) of UnbindPhoneActivity to its clickListener
 * through debouncing listeners. Each listener passes the clicked view, so one handler can tell the
 * three apart. unbind removes every listener and throws if called a second time.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class UnbindPhoneActivity_ViewBinding implements Unbinder {
  public UnbindPhoneActivity target;

  public View layoutTwo;

  public View viewTwo;

  public View tvTwo;

  @UiThread
  public UnbindPhoneActivity_ViewBinding(final UnbindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The view is only looked up, not stored in an activity field, and it is kept here only so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_two, "method 'clickListener'");
    layoutTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_two, "method 'clickListener'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'clickListener'");
    tvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutTwo.setOnClickListener(null);
    layoutTwo = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    tvTwo.setOnClickListener(null);
    tvTwo = null;
  }
}
