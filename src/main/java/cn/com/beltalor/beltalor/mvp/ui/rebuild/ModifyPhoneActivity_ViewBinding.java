/*
 * Binds no fields of ModifyPhoneActivity. It only wires the back view and the send-code view to
 * the activity's clickListener through debouncing listeners. It keeps both views so unbind can
 * detach the listeners; calling unbind a second time throws.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class ModifyPhoneActivity_ViewBinding implements Unbinder {
  public ModifyPhoneActivity target;

  public View backView;

  public View titleRightView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; a layout without this id fails here instead of at click time.
    view = Utils.findRequiredView(source, R.id.left_back_relative, "method 'clickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_text_send_code, "method 'clickListener'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  /**
   * Clearing target first makes any further unbind call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
