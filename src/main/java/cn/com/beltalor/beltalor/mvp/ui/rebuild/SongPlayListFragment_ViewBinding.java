/*
 * Binds the same three view IDs as SongPlayListActivity_ViewBinding, but for SongPlayListFragment:
 * each view gets a debounced listener that calls the fragment's clickListener. The views are kept
 * here only so that unbind can remove the listeners.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SongPlayListFragment_ViewBinding implements Unbinder {
  public SongPlayListFragment target;

  /**
   * The activity and fragment bindings use the same IDs, so a layout change to these views affects
   * both classes.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  /**
   * Every lookup is required; a layout lacking one of the three IDs throws IllegalStateException
   * here, before any listener for the later IDs is set.
   */
  @UiThread
  public SongPlayListFragment_ViewBinding(SongPlayListFragment target, View source) {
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
    // A local copy is taken before the field is nulled; a second unbind finds null and throws.
    SongPlayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
