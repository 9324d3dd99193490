/*
 * Binds five views of the new-student gift screen to PadNewStudentGiftActivity.clickListener, each
 * through its own debouncing listener, and undoes that in unbind. Construction looks up every view
 * and fails with an exception if one is missing; unbind may run only once.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadNewStudentGiftActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; a null value here means unbind already ran.
   */
  public PadNewStudentGiftActivity activity;

  public View view2131363680;

  public View view2131363682;

  public View view2131363681;

  public View view2131363678;

  public View view2131363677;

  /**
   * Every listener forwards the clicked View, so the five views share one handler and
   * clickListener has to branch on the view itself.
   */
  @UiThread
  public PadNewStudentGiftActivity_ViewBinding(PadNewStudentGiftActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, 2131363680, "method 'clickListener'");
    view2131363680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured target parameter, which does not depend on the activity field.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363682, "method 'clickListener'");
    view2131363682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363681, "method 'clickListener'");
    view2131363681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363678, "method 'clickListener'");
    view2131363678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363677, "method 'clickListener'");
    view2131363677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears the target, then each of
   * the five listeners and view fields.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131363680.setOnClickListener(null);
    view2131363680 = null;
    view2131363682.setOnClickListener(null);
    view2131363682 = null;
    view2131363681.setOnClickListener(null);
    view2131363681 = null;
    view2131363678.setOnClickListener(null);
    view2131363678 = null;
    view2131363677.setOnClickListener(null);
    view2131363677 = null;
  }
}
