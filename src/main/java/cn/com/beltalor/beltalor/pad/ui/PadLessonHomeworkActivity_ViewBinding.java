/*
 * Binds three required views of PadLessonHomeworkActivity so that each click goes to its
 * clickListener with the tapped view as the argument. The views are stored in fields because
 * unbind needs them later to remove the listeners. unbind runs only once: it throws when the
 * target has already been cleared.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadLessonHomeworkActivity_ViewBinding implements Unbinder {
  public PadLessonHomeworkActivity target;

  public View view2131362524;

  public View view2131363584;

  public View view2131363120;

  @UiThread
  public PadLessonHomeworkActivity_ViewBinding(final PadLessonHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362524, "method 'clickListener'");
    view2131362524 = view;
    // The anonymous listener holds the final target parameter directly, so it keeps the activity
    // reachable until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363584, "method 'clickListener'");
    view2131363584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363120, "method 'clickListener'");
    view2131363120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadLessonHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed in the order the views were bound; each view is handled on its own, so
    // the order carries no dependency.
    view2131362524.setOnClickListener(null);
    view2131362524 = null;
    view2131363584.setOnClickListener(null);
    view2131363584 = null;
    view2131363120.setOnClickListener(null);
    view2131363120 = null;
  }
}
