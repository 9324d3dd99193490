/*
 * Binds ChangeNicknameActivity's back image, title texts, name field and save button from a root
 * view. It forwards back and save taps to onViewClicked through debouncing listeners. The two
 * clickable views are kept so that unbind can detach their listeners; unbind clears the target
 * first and throws on a second call.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  public ChangeNicknameActivity target;

  public View backClickView;

  public View changeClickView;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(final ChangeNicknameActivity target, View source) {
    this.target = target;

    // The back view is both a field and a click source, so it is found once and then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.back, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back, "field 'mBackBtn'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup fails with its description string if the id is absent or the view has the wrong
    // type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleTv'", AppTextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", AppTextView.class);
    target.mNewUserNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_newusername, "field 'mNewUserNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_nickname, "field 'btnChangeNickname' and method 'onViewClicked'");
    target.btnChangeNickname = Utils.castView(view, R.id.btn_change_nickname, "field 'btnChangeNickname'", Button.class);
    changeClickView = view;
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
    ChangeNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mNewUserNameEdt = null;
    target.btnChangeNickname = null;

    // Detaching the listeners drops their references to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
  }
}
