/*
 * Binds the login layout to a LoginActivity. Each required view is looked up by id and stored in
 * the activity's fields. The five views named in the activity's @OnClick list get debounced
 * listeners that all call the same clickListener, which then switches on the view id. Those five
 * views are also kept in this object so unbind can detach them; unbind nulls every activity field
 * and throws if called a second time.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.EditText;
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
   * References to the clickable views, held only so unbind can remove their listeners; each is set
   * once in the constructor.
   */
  public View view2131362488;

  public View view2131362546;

  public View view2131362731;

  public View view2131362023;

  public View view2131362558;

  /**
   * Runs on the UI thread with an inflated source view; any missing id or wrong view type throws
   * here.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAccountTop = Utils.findRequiredViewAsType(source, R.id.tv_account_top, "field 'mTvAccountTop'", TextView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'mEditAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_account_clear, "field 'mIvAccountClear' and method 'clickListener'");
    target.mIvAccountClear = Utils.castView(view, R.id.iv_account_clear, "field 'mIvAccountClear'", ImageView.class);
    view2131362488 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main looper re-enables it, so
    // a quick double tap reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // view_account_line and view_pwd_line are stored as plain View with no cast, since the
    // activity only recolours their background.
    target.mViewAccountLine = Utils.findRequiredView(source, R.id.view_account_line, "field 'mViewAccountLine'");
    target.mTvPwdTop = Utils.findRequiredViewAsType(source, R.id.tv_pwd_top, "field 'mTvPwdTop'", TextView.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEditPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'mIvPwdShow' and method 'clickListener'");
    target.mIvPwdShow = Utils.castView(view, R.id.iv_pwd_show, "field 'mIvPwdShow'", ImageView.class);
    view2131362546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.mViewPwdLine = Utils.findRequiredView(source, R.id.view_pwd_line, "field 'mViewPwdLine'");
    view = Utils.findRequiredView(source, R.id.ly_remember_pwd, "field 'mLyRememberPwd' and method 'clickListener'");
    target.mLyRememberPwd = Utils.castView(view, R.id.ly_remember_pwd, "field 'mLyRememberPwd'", LinearLayout.class);
    view2131362731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickListener'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view2131362023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Views with no listener are bound with findRequiredViewAsType, which combines the lookup and
    // the type check.
    target.mLyUserAgre = Utils.findRequiredViewAsType(source, R.id.ly_use_agre, "field 'mLyUserAgre'", LinearLayout.class);
    target.mBtnRememberPwd = Utils.findRequiredViewAsType(source, R.id.btn_remember_pwd, "field 'mBtnRememberPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_use_agre_check, "field 'mIvUseragreCheck' and method 'clickListener'");
    target.mIvUseragreCheck = Utils.castView(view, R.id.iv_use_agre_check, "field 'mIvUseragreCheck'", ImageView.class);
    view2131362558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.tv_user_agre, "field 'agreementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The guard makes unbind single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountTop = null;
    target.mEditAccount = null;
    target.mIvAccountClear = null;
    target.mViewAccountLine = null;
    target.mTvPwdTop = null;
    target.mEditPwd = null;
    target.mIvPwdShow = null;
    target.mViewPwdLine = null;
    target.mLyRememberPwd = null;
    target.mBtnLogin = null;
    target.mLyUserAgre = null;
    target.mBtnRememberPwd = null;
    target.mIvUseragreCheck = null;
    target.agreementTv = null;

    // Removing the listeners stops a late click from calling clickListener on an activity whose
    // fields are now null.
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
    view2131362546.setOnClickListener(null);
    view2131362546 = null;
    view2131362731.setOnClickListener(null);
    view2131362731 = null;
    view2131362023.setOnClickListener(null);
    view2131362023 = null;
    view2131362558.setOnClickListener(null);
    view2131362558 = null;
  }
}
