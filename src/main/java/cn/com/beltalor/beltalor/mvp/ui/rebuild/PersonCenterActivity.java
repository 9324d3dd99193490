/*
 * Personal-center screen that shows the user's profile and links to related pages. initData shows
 * the cached level and asks the presenter for the user id and details, and it asks again on every
 * Summary RxBus event. The presenter answers through showUserDetailInfo, which fills the texts and
 * caches the fields in UserSession, and through showUserDetailMessage. Clicks are routed by view
 * id.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.bus.RxBus;
import app.model.entity.Summary;
import app.lesson.view.UserDetailView;
import app.presenter.UserPresenter;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

/**
 * Description: 个人中心
 */
@Route(path = "/person/center/0")
public class PersonCenterActivity extends BaseRootActivity<UserPresenter> implements UserDetailView {

    @BindView(R.id.person_center_avatar_iv)
    public ImageView personCenterAvatarIv;

    @BindView(R.id.person_center_nick_name_tv)
    public TextView personCenterNickNameTv;

    @BindView(R.id.person_center_user_name_tv)
    public TextView personCenterUserNameTv;

    @BindView(R.id.person_center_birth_tv)
    public TextView personCenterBirthTv;

    @BindView(R.id.person_info_edit_tv)
    public ImageView personInfoEditTv;

    @BindView(R.id.lab_row)
    public PersonCenterRowView labRow;

    @BindView(R.id.setting_row)
    public PersonCenterRowView settingRow;

    @BindView(R.id.status_bar)
    public StatusBarView statusBar;

    /**
     * Filled only by showUserDetailMessage.
     */
    @BindView(R.id.rebuild_text_user_i_peas)
    public TextView rebuildTextUserIPeas;

    /**
     * Set once per initData from the session's student level.
     */
    @BindView(R.id.rebuild_text_current_level)
    public TextView rebuildTextCurrentLevel;

    @BindView(R.id.record_class_row)
    public PersonCenterRowView recordClassRow;


    @Override
    public int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void hideUserDetail() {
    }

    @Override
    public void onUserDetailEmpty() {

    }

    @Override
    public void showUserDetailInfo(UserDetailBean userDetailBean) {
        if (userDetailBean.getNickname() != null && !TextUtils.isEmpty(userDetailBean.getNickname())) {
            personCenterNickNameTv.setText(userDetailBean.getNickname());
        } else {
            personCenterNickNameTv.setText(userDetailBean.getName());
        }
        // 用户名
        UserSession.setUserAccount(userDetailBean.getUserName());
        personCenterUserNameTv.setText(userDetailBean.getUserName());
        // 生日
        String birthday = userDetailBean.getBirthday();
        // An empty birthday is not stored, so the previous session value survives, but the text is
        // still cleared to "".
        if (!TextUtils.isEmpty(birthday)) {
            UserSession.setUserBirth(birthday);
        }
        personCenterBirthTv.setText(TextUtils.isEmpty(birthday) ? "" : birthday);
        // 电话
        String phoneNumber = userDetailBean.getPhone() != null ? userDetailBean.getPhone() : "";
        UserSession.setUserPhone(phoneNumber);
        // 性别
        String sex = userDetailBean.getSex();
        if (!TextUtils.isEmpty(sex)) {
            UserSession.setUserSex(sex);
        }
        // 微信号
        String weixinNumber = userDetailBean.getWeiXin();
        if (!TextUtils.isEmpty(weixinNumber)) {
            UserSession.setWxId(weixinNumber);
        }
    }

    @Override
    public void initInjector() {
        presenter = new UserPresenter();
    }

    @OnClick({
            R.id.backTv,
            R.id.person_center_avatar_iv,
            R.id.person_info_edit_tv,
            R.id.record_class_row,
            R.id.lab_row,
            R.id.setting_row
    })
    public void clickListener(View view) {
        // The avatar and the edit icon share one route.
        Log.d("person center","clickListener");
        switch (view.getId()){
            case R.id.backTv:
                this.finish();
                break;
            case R.id.person_center_avatar_iv:
            case R.id.person_info_edit_tv: // 编辑资料
                ARouter.getInstance().build("/edit/info/0").navigation();
                break;
            case R.id.record_class_row:
                // Opens the gift route with no extras.
                ObjectKtUtilKt.startARouter("/new_student/gift", null);
                break;
            case R.id.lab_row:
                // The page URL is read from the session on every tap, so it reflects the latest
                // stored value.
                ARouter.getInstance().build("/js_web/0")
                        .withString("title", getString(R.string.camping_test))
                        .withString("url", UserSession.getOralTestUrl())
                        .navigation();
                break;
            case R.id.setting_row:
                Log.d("setting","settingRow");
                ARouter.getInstance().build("/setting/0").navigation();
                break;
        }
    }

    @Override
    public void initView() {
        // Logs the page-view event each time the view is set up.
        AnalyticsUtils.trackEvent("aie_personal_center_page", null);
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.person_center_status_bar));
        StatusBarUtils.setDarkMode(this, true);
        statusBar.setBgColor(ResourceUtils.getColor(R.color.person_center_status_bar));
    }

    @Override
    public void initData() {
        // Falls back to "Level 1" when the stored level is null or empty.
        String currentLevel = TextUtils.isEmpty(UserSession.getStudentLevel()) ? "Level 1" : UserSession.getStudentLevel();
        rebuildTextCurrentLevel.setText(currentLevel);
        presenter.loadUserId();
        presenter.loadUserDetail();
        // The presenter manages this subscription; each Summary event repeats both loads with the
        // same calls as the first load.
        presenter.disposablesForLanguage(RxBus.getInstance().toObservable(Summary.class).subscribe(summary -> {
            presenter.loadUserId();
            presenter.loadUserDetail();
        }));
    }

    @Override
    public void showUserDetailMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            rebuildTextUserIPeas.setText(message);
        }
    }
}
