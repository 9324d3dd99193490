/*
 * Attaches debounced click listeners that route taps on the download, url and share text views of
 * GetResourceActivity to its clickListener method. No view fields are assigned on the activity.
 * The three views are kept here only so unbind can remove their listeners, and unbind throws if
 * called a second time.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class GetResourceActivity_ViewBinding implements Unbinder {
  public GetResourceActivity target;

  public View viewTextDownload;

  public View viewTextUrl;

  public View viewTextShare;

  @UiThread
  public GetResourceActivity_ViewBinding(final GetResourceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required view, so a layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.rebuild_text_download, "method 'clickListener'");
    viewTextDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_text_url, "method 'clickListener'");
    viewTextUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_text_share, "method 'clickListener'");
    viewTextShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind call fail at this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTextDownload.setOnClickListener(null);
    viewTextDownload = null;
    viewTextUrl.setOnClickListener(null);
    viewTextUrl = null;
    viewTextShare.setOnClickListener(null);
    viewTextShare = null;
  }
}
