/*
 * Binds an AccountManageActivity's title bar and four row views from a source hierarchy, and
 * routes clicks on the rows to the activity's clickListener. Each row is kept in one of this
 * object's view fields as well as the activity's field. That lets unbind null the activity's
 * fields and still remove every listener. unbind works once and throws IllegalStateException on a
 * second call.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;

public class AccountManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the repeat-call guard tests this.
   */
  public AccountManageActivity target;

  /**
   * These four fields hold the student, password, WeChat and phone rows, in the order they are
   * bound below.
   */
  public View view2131363606;

  public View view2131363600;

  public View view2131363598;

  public View view2131363597;

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is bound without a click listener, so it has no view field here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.row_student, "field 'rowStudent' and method 'clickListener'");
    target.rowStudent = Utils.castView(view, R.id.row_student, "field 'rowStudent'", PersonCenterRowView.class);
    view2131363606 = view;
    // Each anonymous listener captures target, so the activity stays reachable from the row until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_change_pwd, "field 'rowChangePwd' and method 'clickListener'");
    target.rowChangePwd = Utils.castView(view, R.id.row_change_pwd, "field 'rowChangePwd'", PersonCenterRowView.class);
    view2131363600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_bind_wx, "field 'rowBindWx' and method 'clickListener'");
    target.rowBindWx = Utils.castView(view, R.id.row_bind_wx, "field 'rowBindWx'", PersonCenterRowView.class);
    view2131363598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_bind_phone, "field 'rowBindPhone' and method 'clickListener'");
    target.rowBindPhone = Utils.castView(view, R.id.row_bind_phone, "field 'rowBindPhone'", PersonCenterRowView.class);
    view2131363597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // This guard makes a second unbind fail instead of reaching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rowStudent = null;
    target.rowChangePwd = null;
    target.rowBindWx = null;
    target.rowBindPhone = null;

    // Listeners are removed through this binding's own fields because the activity's row fields
    // were already nulled above.
    view2131363606.setOnClickListener(null);
    view2131363606 = null;
    view2131363600.setOnClickListener(null);
    view2131363600 = null;
    view2131363598.setOnClickListener(null);
    view2131363598 = null;
    view2131363597.setOnClickListener(null);
    view2131363597 = null;
  }
}
