/*
 * Connects four views of PadStudentCommitWorkActivity to its clickListener. The constructor finds
 * each view under source, records it and adds a debouncing listener that forwards the clicked
 * View. unbind, once only, clears the activity and detaches every listener.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadStudentCommitWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which reads it to reject a second call.
   */
  public PadStudentCommitWorkActivity activity;

  public View view2131362927;

  public View view2131363941;

  public View view2131361944;

  public View view2131363396;

  /**
   * Every lookup must succeed. A missing id throws from findRequiredView and leaves the listeners
   * already attached in place.
   */
  @UiThread
  public PadStudentCommitWorkActivity_ViewBinding(PadStudentCommitWorkActivity target,
      View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131362927, "method 'clickListener'");
    view2131362927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured target parameter, so only removing the listener in unbind
        // stops these calls.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363941, "method 'clickListener'");
    view2131363941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361944, "method 'clickListener'");
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363396, "method 'clickListener'");
    view2131363396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Throws on a repeat call. Otherwise it nulls the activity, then clears each of the four
   * listeners and nulls its view.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131362927.setOnClickListener(null);
    view2131362927 = null;
    view2131363941.setOnClickListener(null);
    view2131363941 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131363396.setOnClickListener(null);
    view2131363396 = null;
  }
}
