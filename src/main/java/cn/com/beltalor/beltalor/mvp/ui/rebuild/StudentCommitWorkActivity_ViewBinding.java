/*
 * Connects three views of StudentCommitWorkActivity to its clickListener with debounced listeners
 * and keeps the views so that unbind can detach them. Only click wiring happens here; no view is
 * stored in the activity's fields.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StudentCommitWorkActivity_ViewBinding implements Unbinder {
  public StudentCommitWorkActivity target;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  /**
   * Views are looked up in order and each lookup is required, so a missing ID throws and leaves
   * the later views without listeners.
   */
  @UiThread
  public StudentCommitWorkActivity_ViewBinding(StudentCommitWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363584, "method 'clickListener'");
    firstClickView = view;
    // Debouncing drops a tap that lands before the previous one's reset runs on the main thread,
    // across all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364101, "method 'clickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131361944, "method 'clickListener'");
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
    // The check on the copied target makes unbind usable once; after it, clicks can no longer
    // reach the activity.
    StudentCommitWorkActivity target = this.target;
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
