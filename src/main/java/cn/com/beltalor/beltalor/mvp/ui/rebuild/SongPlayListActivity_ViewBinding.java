/*
 * Wires three views of SongPlayListActivity, found by resource ID, to its clickListener through
 * debounced listeners, without storing any view in the activity's fields. unbind detaches the
 * three listeners and may run only once.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SongPlayListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  public SongPlayListActivity target;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  /**
   * Each ID must exist in source, or findRequiredView throws. The tapped view is passed on, which
   * is how clickListener can tell the three sources apart by ID.
   */
  @UiThread
  public SongPlayListActivity_ViewBinding(final SongPlayListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362979, "method 'clickListener'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362966, "method 'clickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362890, "method 'clickListener'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The check and the nulling both act on the field, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
