/*
 * Generated Butter Knife binding for LoginAccountFragment. It fills the two input fields and the
 * three clickable text views, and sends each click to clickListener, which picks the action by
 * view id. unbind clears the fragment's fields and detaches the listeners, and may run only once.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.IconTextView;

public class LoginAccountFragment_ViewBinding implements Unbinder {
  public LoginAccountFragment target;

  public View pwdVisibleView;

  public View findPwdView;

  public View accountLoginView;

  @UiThread
  public LoginAccountFragment_ViewBinding(LoginAccountFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call; a missing id or a wrong type throws
    // IllegalStateException naming the field.
    target.accountEd = Utils.findRequiredViewAsType(source, R.id.account_ed, "field 'accountEd'", EditText.class);
    target.pwdEd = Utils.findRequiredViewAsType(source, R.id.pwd_ed, "field 'pwdEd'", EditText.class);
    // Click targets are looked up once as a View and then cast, so the fragment field and the
    // reference kept for unbind are the same instance.
    view = Utils.findRequiredView(source, R.id.pwd_visible_tv, "field 'pwdVisibleTv' and method 'clickListener'");
    target.pwdVisibleTv = Utils.castView(view, R.id.pwd_visible_tv, "field 'pwdVisibleTv'", IconTextView.class);
    pwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd_tv, "field 'findPwdTv' and method 'clickListener'");
    target.findPwdTv = Utils.castView(view, R.id.find_pwd_tv, "field 'findPwdTv'", TextView.class);
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_tv, "field 'accountLoginTv' and method 'clickListener'");
    target.accountLoginTv = Utils.castView(view, R.id.account_login_tv, "field 'accountLoginTv'", TextView.class);
    accountLoginView = view;
    // The debouncing listener drops a rapid second click, so a quick double tap on the login
    // button does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after this.target is nulled, and
    // nulling it makes a second unbind throw.
    LoginAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEd = null;
    target.pwdEd = null;
    target.pwdVisibleTv = null;
    target.findPwdTv = null;
    target.accountLoginTv = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it alive.
    pwdVisibleView.setOnClickListener(null);
    pwdVisibleView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
  }
}
