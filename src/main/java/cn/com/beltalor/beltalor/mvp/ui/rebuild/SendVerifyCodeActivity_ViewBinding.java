/*
 * Puts debouncing click listeners on three views of a SendVerifyCodeActivity (close_iv,
 * rebuild_text_send_code and rebuild_text_unbind_finish), each forwarding to the activity's
 * clickListener(View). The views are kept here rather than on the activity so unbind() can remove
 * the listeners. unbind() clears target first, so calling it twice throws IllegalStateException.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class SendVerifyCodeActivity_ViewBinding implements Unbinder {
  public SendVerifyCodeActivity target;

  public View closeView;

  /**
   * Holds rebuild_text_send_code. sendPwdByEmailView below holds rebuild_text_unbind_finish, so
   * the field names do not follow the ids.
   */
  public View sendAgainView;

  public View sendPwdByEmailView;

  @UiThread
  public SendVerifyCodeActivity_ViewBinding(final SendVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickListener'");
    closeView = view;
    // The debouncing wrapper drops a click that arrives before the previous click's re-enable step
    // has run on the main thread, so a rapid double tap reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_text_send_code, "method 'clickListener'");
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_text_unbind_finish, "method 'clickListener'");
    sendPwdByEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    closeView.setOnClickListener(null);
    closeView = null;
    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    sendPwdByEmailView.setOnClickListener(null);
    sendPwdByEmailView = null;
  }
}
