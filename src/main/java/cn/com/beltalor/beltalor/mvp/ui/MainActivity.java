/*
 * Hosts the app's main screen, a four-tab bottom bar whose pages are home, a class list for
 * teachers or a timetable for everyone else, discover, and the personal centre. initData registers
 * the WeChat API and its refresh receiver, asks the presenter for user info and subscribes to bus
 * events. initView builds the tabs. onUserInfo copies a received UserInfo into UserSession. Tab
 * clicks and page swipes both adjust the status bar colour and can refresh the timetable or
 * discover fragment. The back key must be pressed twice within two seconds to finish, and
 * onActivityResult is forwarded to whichever fragment the pager currently shows.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.ClassListFragment;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.DiscoverFragment;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.HomeFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.config.flags.FlagHolder;
import app.bus.RxBus;
import app.cache.CacheConfig;
import app.model.entity.Course;
import app.model.entity.Lesson;
import view.contract.UserView;
import app.main.presenter.UserPresenter;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

import app.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the router path /main/0, which the FlagHolder bus handler in initData navigates
 * to when it restarts this screen.
 */
@Route(path = "/main/0")
public class MainActivity extends BaseRootActivity<UserPresenter> implements UserView {

    @BindView(R.id.navigatorBar)
    public EasyNavigationBar navigationBar;
    @BindView(R.id.layout_phone_guide)
    public ConstraintLayout layoutPhoneGuide;
    /**
     * Both icon arrays are indexed by tab position and must keep the same length (four) and order
     * as tabText and the fragments list built in initBottomNavigation.
     */
    public int[] tabIconsNormal = {R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_class_normal, R.mipmap.icon_tab_study_normal, R.mipmap.icon_tab_my_normal};
    public int[] tabIconsSelected = {R.mipmap.icon_tab_home_selected, R.mipmap.icon_tab_class_selected, R.mipmap.icon_tab_study_selected, R.mipmap.icon_tab_my_selected};
    /**
     * Holds the pages in tab order; onActivityResult indexes it with the pager's current item, so
     * its order must match the bar's tabs.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint, in epoch milliseconds. It starts at
     * 0, so the first press always shows the hint.
     */
    public long lastBackPressTime;
    /**
     * Stays null when the session is a teacher's, which is why the tab listener null-checks it
     * before refreshing the week.
     */
    public TimeTableFragment timeTableFragment;
    public DiscoverFragment discoverFragment;
    public ClassListFragment classListFragment;

    /**
     * Created in registerWxApi and registered again by wxRefreshReceiver.
     */
    public IWXAPI wxApi;

    @Override
    public void initInjector() {
        // The presenter must exist before initData, which calls loadUserInfo, subscribeEvents and
        // addSubscription on it.
        presenter = new UserPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public final void initBottomNavigation() {
        // Rebuilds the list on every call. The home and personal pages are new instances each
        // time, while the class-list, timetable and discover fragments are reused once created.
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());

        // Position 1 is either the teacher's class list or the student's timetable; both share the
        // second tab title and icon pair.
        if (UserSession.isTeacher()){
            if (classListFragment == null) {
                classListFragment = ClassListFragment.Companion.newInstance();
            }
            fragments.add(classListFragment);
        } else {
            if (timeTableFragment == null) {
                timeTableFragment = TimeTableFragment.newInstance("", "");
            }
            fragments.add(timeTableFragment);
        }
        if (discoverFragment == null) {
            discoverFragment = DiscoverFragment.Companion.newInstance();
        }
        fragments.add(discoverFragment);
        fragments.add(MyFragment.newInstance());
        // 初始化底部导航栏
        // 底部导航栏相关文字
        String[] tabText = new String[]{getString(R.string.lesson_rebuild_home), getString(R.string.rebuild_class), getString(R.string.lab_study), getString(R.string.lesson_rebuild_my)};
        // All of these calls configure the bar before build() runs below; the page-change listener
        // is attached afterwards, to the pager that getmViewPager returns.
        navigationBar.titleItems(tabText);
        navigationBar.normalIconItems(tabIconsNormal);
        navigationBar.selectIconItems(tabIconsSelected);
        navigationBar.normalTextColor(ContextCompat.getColor(this, R.color.lesson_second_color));
        navigationBar.selectTextColor(ContextCompat.getColor(this, R.color.class_app_main_color));

        navigationBar.lineColor(ContextCompat.getColor(this, R.color.rebuild_black_20));
        navigationBar.navigationBackground(ContextCompat.getColor(this, R.color.navigation_text_color));

        navigationBar.tabTextSize(12);
        navigationBar.iconSize(32);
        navigationBar.fragmentManager(getSupportFragmentManager());
        // A fragment's position in this list is the index both listeners below switch on.
        navigationBar.fragmentList(fragments);
        navigationBar.textSizeType(1);
        navigationBar.mode(0);
        navigationBar.canScroll(true);
        navigationBar.hasPadding(true);
        navigationBar.smoothScroll(false);

        navigationBar.lineHeight(2);
        navigationBar.msgPointColor(ResourceUtils.getColor(R.color.navigation_unread_text_color));
        navigationBar.fragmentManager(getSupportFragmentManager());
        // Handles clicks on the bar. It sets the status bar colour for each tab, refreshes the
        // student timetable's current week or the discover tabs, and logs an analytics event for
        // the explore page.
        navigationBar.setOnTabClickListener((view, i) -> {
            switch (i) {
                case 0:
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.rebuild_white));
                    StatusBarUtils.setLightStatusBar(this, true);
                    break;
                case 1:
                    // Teachers' class-list page gets a white bar; students get grey and a
                    // refreshed week.
                    if (UserSession.isTeacher()) {
                        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.rebuild_white));
                        StatusBarUtils.setLightStatusBar(activity, true);
                    } else {
                        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.rebuild_lesson_grey));
                        StatusBarUtils.setLightStatusBar(this, true);
                        if (null != timeTableFragment){
                            timeTableFragment.refreshCurrentWeek();
                        }
                    }

                    break;
                case 2:
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.rebuild_white));
                    StatusBarUtils.setLightStatusBar(this, true);
                    if (null != discoverFragment){
                        discoverFragment.refreshTabs();
                    }
                    AnalyticsUtils.trackEvent("aie_home_explore_page", null);
                    break;
                // Index 3 is the personal page; it uses the same background colour that
                // MyFragment.initData applies.
                case 3:
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.lesson_bg_color));
                    StatusBarUtils.setLightStatusBar(this, true);
                    break;
                default:
                    break;
            }

            return false;
        });
        navigationBar.build();
        // Swipes reach this listener rather than the tab listener, so the colours are set here a
        // second time. Index 3 falls to default and leaves the bar unchanged, and the timetable
        // week is not refreshed on a swipe.
        navigationBar.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.rebuild_white));
                        StatusBarUtils.setLightStatusBar(activity, true);
                        break;
                    case 1:
                        if (UserSession.isTeacher()) {
                            StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.rebuild_white));
                            StatusBarUtils.setLightStatusBar(activity, true);
                        } else {
                            StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.rebuild_lesson_grey));
                            StatusBarUtils.setLightStatusBar(activity, true);
                        }
                        break;
                    case 2:
                        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.rebuild_white));
                        StatusBarUtils.setLightStatusBar(activity, true);
                        if (discoverFragment != null){
                            discoverFragment.refreshTabs();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run before onDestroy, which unregisters wxRefreshReceiver; Android's unregisterReceiver
     * throws IllegalArgumentException for a receiver that was never registered.
     */
    public final void registerWxApi() {
        LogUtil.logInfo("wx", "reg wx");
        // The app id comes from CacheConfig.appName, and the third argument asks the SDK to check
        // the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, CacheConfig.appName, true);
        wxApi.registerApp(CacheConfig.appName);
        // From here on, each WeChat refresh broadcast makes the receiver register the same app id
        // again.
        registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));    }

    /**
     * Built when the activity is constructed, but registered only after wxApi is assigned in
     * registerWxApi, so wxApi is set whenever onReceive runs.
     */
    public BroadcastReceiver wxRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wxApi.registerApp(CacheConfig.appName);
        }
    };

    /**
     * Shows the phone guide overlay; a tap anywhere on it hides it again.
     */
    public void showPhoneGuide() {
        layoutPhoneGuide.setVisibility(View.VISIBLE);
        layoutPhoneGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPhoneGuide.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听到返回按钮按下的事件
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at t with lastBackPressTime 0 shows the hint and stores t. A
            // second press at t+1500 gives 1500, not above 2000, so the activity finishes. A press
            // at t+2500 instead shows the hint again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showMessage(getString(R.string.rebuild_click_back_to_exit_app));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Both branches consume the back key-down, so it never reaches super; any other key or
            // action is passed on.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView() {
        // Starts with the white status bar used by the home tab at index 0.
        StatusBarUtils.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.rebuild_white));
        StatusBarUtils.setLightStatusBar(MainActivity.this, true);
        initBottomNavigation();
    }

    @Override
    public ContentLayout getContentLayout() {
        // Returns null, so this screen gives the base class no ContentLayout.
        return null;
    }

    @Override
    public void onUserInfoEmpty() {
        // Runs when no user info is available: it switches to tab 1 with a grey status bar and
        // light-status-bar mode off.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.rebuild_lesson_grey));
        StatusBarUtils.setLightStatusBar(this, false);
        navigationBar.getmViewPager().setCurrentItem(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on the fragments list matching pager positions; only the page shown now receives
        // the result, not the other tabs.
        fragments.get(navigationBar.getmViewPager().getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and requires registerWxApi to have registered the receiver.
        unregisterReceiver(wxRefreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initData() {
        UserSession.setInMain(true);
        getIntent().getStringExtra("loginType");
        registerWxApi();
        presenter.loadUserInfo();
        presenter.subscribeEvents();
        // A FlagHolder event finishes this activity and opens /main/0 again, so the whole screen
        // and all of its tabs are rebuilt from scratch.
        presenter.addSubscription(RxBus.getInstance().toObservable(FlagHolder.class)
                .subscribe(event -> {
                    LogUtil.logErrorByObject(this, "ChangeLanguageEvent===");
                    finish();
                    ARouter.getInstance()
                            .build("/main/0")
                            .navigation();
                }));
        // Lesson events jump to tab 1 and Course events jump to tab 2; each subscription is handed
        // to the presenter through addSubscription.
        presenter.addSubscription(RxBus.getInstance().toObservable(Lesson.class)
                .subscribe(event -> {
                    navigationBar.getmViewPager().setCurrentItem(1);
                }));
        presenter.addSubscription(RxBus.getInstance().toObservable(Course.class)
                .subscribe(event -> {
                    navigationBar.getmViewPager().setCurrentItem(2);
                }));
    }

    @Override
    public void onUserInfo(UserInfo it) {
        // The nickname falls back to the account's name when it is null or empty, since
        // TextUtils.isEmpty treats both the same.
        String nickName = it.getNickname();
        UserSession.setUserName(it.getName());
        UserSession.setUserId(it.getId());
        if (!TextUtils.isEmpty(nickName)) {
            UserSession.setNickName(nickName);
        } else {
            UserSession.setNickName(it.getName());
        }
        UserSession.setUserAccount(it.getUserName());
        // The Umeng profile sign-in uses the user id and runs after the session fields have been
        // filled.
        MobclickAgent.onProfileSignIn(it.getId());
        AnalyticsUtils.setUserProfile();
    }
}
