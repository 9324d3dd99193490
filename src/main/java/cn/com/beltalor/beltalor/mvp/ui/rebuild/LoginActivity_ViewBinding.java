/*
 * Binds LoginActivity's views. The constructor looks up six views in source and assigns them to
 * the activity's fields. It also wires the login-type label and the WeChat icon to
 * target.clickListener through debouncing listeners. unbind reverses the binding once: it nulls
 * the fields and removes both listeners.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Kept so unbind can remove the click listener this view was given.
   */
  public View changeLoginTypeView;

  public View loginWXView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has a different type;
    // the message names the field.
    target.loginContentFL = Utils.findRequiredViewAsType(source, R.id.login_content_fl, "field 'loginContentFL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.change_login_type_tv, "field 'changeLoginTypeTv' and method 'clickListener'");
    target.changeLoginTypeTv = Utils.castView(view, R.id.change_login_type_tv, "field 'changeLoginTypeTv'", TextView.class);
    changeLoginTypeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to clickListener,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    target.layout_sign_with = Utils.findRequiredViewAsType(source, R.id.layout_sign_with, "field 'layout_sign_with'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_wx_iv, "field 'loginWXIv' and method 'clickListener'");
    target.loginWXIv = Utils.castView(view, R.id.login_wx_iv, "field 'loginWXIv'", ImageView.class);
    loginWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    target.rebuildTextNumber = Utils.findRequiredViewAsType(source, R.id.rebuild_text_number, "field 'rebuildTextNumber'", TextView.class);
  }

  /**
   * Works only once: a second call throws, because target has already been cleared. The fields are
   * nulled before the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginContentFL = null;
    target.changeLoginTypeTv = null;
    target.layout_sign_with = null;
    target.loginWXIv = null;
    target.agreementTv = null;
    target.rebuildTextNumber = null;

    changeLoginTypeView.setOnClickListener(null);
    changeLoginTypeView = null;
    loginWXView.setOnClickListener(null);
    loginWXView = null;
  }
}
