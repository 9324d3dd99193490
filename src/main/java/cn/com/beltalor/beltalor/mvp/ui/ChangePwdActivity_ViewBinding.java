/*
 * Wires the change-password screen's views into a ChangePwdActivity. The constructor looks up each
 * required view in the source layout and assigns it to the matching activity field. It also routes
 * clicks on the password-show icon, the change button and the parent layout to the activity's
 * onViewClicked through debounced listeners. unbind reverses this by nulling the fields and
 * removing the three listeners, and it can succeed only once per binding.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.noober.background.view.BLTextView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners; the parent
   * layout is held only here and not in an activity field.
   */
  public View view2131362546;

  public View view2131362019;

  public View view2131362645;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ttb_change_pwd, "field 'titleBar'", TitleBar.class);
    target.mOldPwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'mOldPwdEdt'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'ivPwdShow' and method 'onViewClicked'");
    target.ivPwdShow = Utils.castView(view, R.id.iv_pwd_show, "field 'ivPwdShow'", ImageView.class);
    view2131362546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutHintWrongOldPwd = Utils.findRequiredViewAsType(source, R.id.fl_hint_wrong_old_pwd, "field 'layoutHintWrongOldPwd'", FrameLayout.class);
    target.mNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mNewPwdEdt'", EditText.class);
    target.mAgainOldPwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_again_pwd, "field 'mAgainOldPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", BLTextView.class);
    view2131362019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click listener is bound for this view; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClicked'");
    view2131362645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mOldPwdEdt = null;
    target.ivPwdShow = null;
    target.layoutHintWrongOldPwd = null;
    target.mNewPwdEdt = null;
    target.mAgainOldPwdEdt = null;
    target.btnChangePwd = null;

    view2131362546.setOnClickListener(null);
    view2131362546 = null;
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
    view2131362645.setOnClickListener(null);
    view2131362645 = null;
  }
}
