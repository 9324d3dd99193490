/*
 * Shows the personal centre: level, nickname, account, birthday and a message text, all loaded
 * through UserPresenter, plus rows that open other routed screens. initData2 creates the
 * presenter. initViews fills in the level and requests user data, and requests it again whenever a
 * Summary bus event arrives. showUserDetailInfo fills the views and also writes the fields back
 * into UserSession. Clicks on the bound rows and images all go through clickListener, which picks
 * a router path by view id.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.bus.RxBus;
import app.model.entity.Summary;
import app.lesson.view.UserDetailView;
import app.presenter.UserPresenter;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

public class MyFragment extends BaseRootFragment<UserPresenter> implements UserDetailView {

    @BindView(R.id.top_rl_lab)
    public RelativeLayout topRL;
    @BindView(R.id.statusbar)
    public StatusBarView statusBar;
    @BindView(R.id.person_center_avatar_iv)
    public ImageView personCenterAvatarIv;
    @BindView(R.id.person_center_nick_name_tv)
    public TextView personCenterNickNameTv;
    @BindView(R.id.person_center_birth_tv)
    public TextView personCenterBirthTv;
    @BindView(R.id.person_info_edit_tv)
    public ImageView personInfoEditTv;
    @BindView(R.id.person_center_username_tv)
    public TextView personCenterUserNameTv;

    @BindView(R.id.setting_row)
    public PersonCenterRowView settingRow;
    @BindView(R.id.record_class_row)
    public PersonCenterRowView recordClassRow;
    @BindView(R.id.text_user_ipeas)
    public TextView rebuildTextUserIPeas;
    @BindView(R.id.text_current_level)
    public TextView rebuildTextCurrentLevel;
    @BindView(R.id.lab_row)
    public PersonCenterRowView labRow;

    /**
     * Host activity, captured in onCreate.
     */
    public Context activity2;

    public static Fragment newInstance() {
        return new MyFragment();
    }

    /**
     * Left empty; the presenter is created in initData2 instead.
     */
    @Override
    public void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_center;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {
    }

    @Override
    public void initViews() {
        String studentLevel = UserSession.getStudentLevel();
        // Falls back to the literal "Level 1" when the session holds no level, null included.
        if (TextUtils.isEmpty(studentLevel)) {
            studentLevel = "Level 1";
        }
        rebuildTextCurrentLevel.setText(studentLevel);
        // Requests the id and detail now and again on each Summary event, so the page reloads
        // after such events.
        presenter.loadUserId();
        presenter.loadUserDetail();
        presenter.addSubscription(RxBus.getInstance().toObservable(Summary.class).subscribe(event -> {
            presenter.loadUserId();
            presenter.loadUserDetail();
        }));
    }

    @Override
    public void initData() {
        AnalyticsUtils.trackEvent("aie_personal_center_page", null);
        // Uses the same colour MainActivity sets when tab 3 is clicked, and colours the in-layout
        // StatusBarView to match.
        StatusBarUtils.setStatusBarColor(supportActivity, ResourceUtils.getColor(R.color.lesson_bg_color));
        StatusBarUtils.setLightStatusBar(supportActivity, true);
        statusBar.setBgColor(ResourceUtils.getColor(R.color.lesson_bg_color));
        topRL.setVisibility(View.GONE);
    }

    @Override
    public void showUserDetailInfo(UserDetailBean bean) {
        // The nickname falls back to the real name when it is null or empty.
        if (bean.getNickname() != null && !TextUtils.isEmpty(bean.getNickname())) {
            personCenterNickNameTv.setText(bean.getNickname());
        } else {
            personCenterNickNameTv.setText(bean.getName());
        }
        UserSession.setUserAccount(bean.getUserName());
        personCenterUserNameTv.setText(bean.getUserName());
        // The birthday is stored in the session only when present. An empty value keeps the old
        // session birthday, while the text view shows an empty string.
        String birthday = bean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            UserSession.setUserBirth(birthday);
        }
        personCenterBirthTv.setText(TextUtils.isEmpty(birthday) ? "" : birthday);
        // The phone number is always written, as "" when null. Sex and wxId below are different:
        // they keep their previous session values when empty.
        String phone = bean.getPhone() != null ? bean.getPhone() : "";
        UserSession.setUserPhone(phone);
        String sex = bean.getSex();
        if (!TextUtils.isEmpty(sex)) {
            UserSession.setUserSex(sex);
        }
        String weiXin = bean.getWeiXin();
        if (!TextUtils.isEmpty(weiXin)) {
            UserSession.setWxId(weiXin);
        }
    }

    @Override
    public void hideUserDetail() {
    }

    @Override
    public void showUserDetailMessage(String message) {
        // An empty or null message leaves the previous text in place.
        if (!TextUtils.isEmpty(message)) {
            rebuildTextUserIPeas.setText(message);
        }
    }

    @Override
    public void onUserDetailEmpty() {
    }

    @Override
    public void initData2() {
        // initViews calls this presenter, so this method must run before it.
        presenter = new UserPresenter();
    }

    @OnClick({R.id.back_button, R.id.person_center_avatar_iv, R.id.person_info_edit_tv, R.id.record_class_row,R.id.lab_row,R.id.setting_row,R.id.order_list})
    public void clickListener(View view) {
        Log.d("person center", "clickListener");
        switch (view.getId()) {
            // The back button is bound but does nothing on this page.
            case R.id.back_button:
                break;
            case R.id.order_list:
                ARouter.getInstance().build("/order/list").navigation();
                break;
            // The avatar and the edit icon open the same edit-info screen.
            case R.id.person_center_avatar_iv:
            case R.id.person_info_edit_tv:
                ARouter.getInstance().build("/edit/info/0").navigation();
                break;
            case R.id.lab_row:
                // Opens the routed web page with the oral-test title and the URL held in the
                // session.
                ARouter.getInstance().build("/js_web/0")
                        .withString("title", getString(R.string.oral_test))
                        .withString("url", UserSession.getOralTestUrl())
                        .navigation();
                break;
            case R.id.record_class_row:
                ObjectKtUtilKt.startARouter("/new_student/gift", null);
                break;
            case R.id.setting_row:
                Log.d("setting", "settingRow");
                ARouter.getInstance().build("/setting/0").navigation();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the host activity at creation time.
        activity2 = getActivity();
    }
}
