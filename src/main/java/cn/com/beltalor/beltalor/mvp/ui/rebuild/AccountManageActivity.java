/*
 * Account screen with rows for the student, password change, WeChat and phone binding. Row taps
 * open other screens through ARouter paths, and the phone row chooses the bind or unbind screen
 * depending on whether a phone is stored. initData fills the rows from UserSession and subscribes
 * to RxBus, so the phone and student rows update when other screens post a TextHolder or Summary.
 * Those subscriptions are collected in disposables and disposed in onDestroy.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.bus.RxBus;
import app.glide.UserSession;
import app.model.entity.Summary;
import app.model.entity.TextHolder;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;

@Route(path = "/account/manage/0")
public class AccountManageActivity extends BaseRootActivity {

  @BindView(R.id.title_bar) public TitleBar titleBar;
  @BindView(R.id.row_student) public PersonCenterRowView rowStudent;
  @BindView(R.id.row_change_pwd) public PersonCenterRowView rowChangePwd;
  @BindView(R.id.row_bind_wx) public PersonCenterRowView rowBindWx;
  @BindView(R.id.row_bind_phone) public PersonCenterRowView rowBindPhone;

  /**
   * Starts as the phone read from UserSession and is overwritten by each TextHolder event; its
   * emptiness decides which phone screen a tap opens.
   */
  public String boundPhone;
  public String boundWechat;
  /**
   * Holds both RxBus subscriptions from initData so onDestroy can end them together.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * One handler serves all four rows; it picks the action from the tapped view's id.
   */
  @OnClick({ R.id.row_student, R.id.row_change_pwd, R.id.row_bind_wx, R.id.row_bind_phone })
  public void clickListener(View view) {
    switch (view.getId()) {
      case R.id.row_student:
        // from_login is passed as false so the student selection screen is told it was not opened
        // from login.
        ARouter.getInstance()
            .build("/select_baby/0")
            .withBoolean("from_login", false)
            .navigation();
        break;
      case R.id.row_change_pwd:
        ARouter.getInstance()
            .build("/modify_password/0")
            .navigation();

        break;
      case R.id.row_bind_wx:
        // A tap on the WeChat row has no action.
        break;
      case R.id.row_bind_phone:
        // A null or empty boundPhone opens the bind screen; any stored number opens the unbind
        // screen.
        if (TextUtils.isEmpty(boundPhone)) {
          ARouter.getInstance()
              .build("/account/manage/bind_phone/0")
              .navigation();
        } else {
          ARouter.getInstance()
              .build("/account/manage/unbind_phone/0")
              .navigation();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public ContentLayout getContentLayout() {
    return null;
  }

  @Override
  public void onReload() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_account_manage;
  }

  @Override
  public void initView() {
    titleBar.setOnBackClickListener(v -> finish());
    titleBar.setTitle(getString(R.string.title_person_account));
    titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(R.color.white_FFFFFF));
    titleBar.getTitleTv().setTextColor(ResourceUtils.getColor(R.color.black_31304A));
    StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white));
    StatusBarUtils.setLightStatusBar(activity, true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check only guards the field, which is set at construction.
    if (null != disposables) disposables.dispose();
  }

  @Override
  public void initData() {
    rowStudent.getRowSummaryTv().setText(UserSession.getUserAccount());
    boundPhone = UserSession.getUserPhone();
    if (TextUtils.isEmpty(boundPhone)) {
      rowBindPhone.getRowSummaryTv().setText(getString(R.string.touch_to_bind));
    } else {
      rowBindPhone.getRowSummaryTv().setText(boundPhone);
    }

    boundWechat = UserSession.getWxId();
    // The WeChat row shows only whether an id is stored, never the id itself.
    if (TextUtils.isEmpty(boundWechat)) {
      rowBindWx.getRightTv().setText(getString(R.string.touch_to_bind));
    } else {
      rowBindWx.getRightTv().setText(getString(R.string.has_bind));
    }

    // setTextSize with a bare number uses scaled-pixel units, so this is 12sp.
    rowBindWx.getRightTv().setTextSize(12);
    rowBindWx.getRightTv().setTextColor(ResourceUtils.getColor(R.color.orange_FF7A00));

    // Refresh the rows when the bound phone or the selected student changes elsewhere
    disposables.add(RxBus.getInstance().toObservable(TextHolder.class).subscribe(textHolder -> {
      // The event's text replaces boundPhone, so a later tap on the phone row follows the new
      // value; an empty text brings back the "touch to bind" prompt.
      boundPhone = textHolder.text;
      if (TextUtils.isEmpty(boundPhone)) {
        rowBindPhone.getRowSummaryTv().setText(getString(R.string.touch_to_bind));
      } else {
        rowBindPhone.getRowSummaryTv().setText(boundPhone);
      }
    }));
    disposables.add(RxBus.getInstance().toObservable(Summary.class).subscribe(summary -> {
      // The Summary payload is not read; the event only triggers a fresh read of the account from
      // UserSession.
      rowStudent.getRowSummaryTv().setText(UserSession.getUserAccount());
    }));
  }

  @Override
  public void initInjector() {

  }
}
