/*
 * Settings screen of the app: it shows rows for account, child switching, language, log upload,
 * cache clearing and about, a logout button, and an agreement line with two tappable links.
 * ButterKnife fills the view fields through SettingActivity_ViewBinding and sends every row tap to
 * clickListener. clickListener either opens another screen by ARouter path or runs a local action.
 * The language type kept by LanguageUtils is shared state: the language row label, the agreement
 * links and the language dialog all read or write it. Cache clearing runs in ClearCacheTask off
 * the main thread and refreshes the cache row when it is done.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;
import cn.com.beltalor.ailearn.main.adapter.LanguageDialogAdapter;
import cn.com.beltalor.ailearn.main.bean.LanguageBean;

import com.valvirex.sdk.otf.NemoSDK;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevo.common.ui.dialog.ListViewDialog;
import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.pullToFresh.BaseRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.config.flags.FlagHolder;
import app.util2.LanguageUtils;
import app.bus.RxBus;
import app.presenter.AppInitPresenter;
import app.lesson.view.ToggleView;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import app.util.CommonUtils;
import app.util.ResourceUtils;
import app.util.SpUtils;
import app.mqtt.MqttHelper;
import app.util.StatusBarUtils;

import util.CacheUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Registered under this ARouter path so other screens can open settings by path instead of by
 * class.
 */
@Route(path = "/setting/0")
public class SettingActivity extends BaseRootActivity<AppInitPresenter> implements ToggleView {
    /**
     * Log tag for the span index debug output in setupAgreementLinks.
     */
    private static final String TAG = "SettingActivity";

    /**
     * View fields are assigned by the SettingActivity_ViewBinding constructor, which throws if a
     * view is missing from the layout, and set back to null by its unbind, so they are usable only
     * between those two calls.
     */
    @BindView(2131363910)
    public TitleBar titleBar;
    @BindView(2131361871)
    public PersonCenterRowView accountRow;
    @BindView(2131362081)
    public PersonCenterRowView changeBabyRow;
    @BindView(2131362082)
    public PersonCenterRowView changeLanRow;
    @BindView(2131364035)
    public PersonCenterRowView uploadLogRow;
    @BindView(2131362102)
    public PersonCenterRowView clearCacheRow;
    @BindView(2131361834)
    public PersonCenterRowView aboutUsRow;
    @BindView(2131362705)
    public TextView loginOutTv;
    @BindView(2131361898)
    public TextView agreementTv;

    @Override
    public int getLayoutId() {
        return 2131558745;
    }


    @Override
    public void initInjector() {
        // The presenter is created here rather than injected; showLanguageDialog relies on it
        // through saveLanguage.
        presenter = new AppInitPresenter();
    }

    /**
     * Besides static styling, sets the two value labels that reflect current state: the selected
     * language and the cache size measured when the screen opens.
     */
    @Override
    public void initView() {
        /*
         * 用户进入个人中心 - 设置页面时上报
         */
        AnalyticsUtils.trackEvent("aie_personal_center_setting_page", null);
        titleBar.setTitle(getString(2131821380));
        titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(2131100311));

        titleBar.getTitleTv().setTextColor(ResourceUtils.getColor(2131100182));


        titleBar.setOnBackClickListener(view1 -> finish());

        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(2131100572));
        StatusBarUtils.setLightStatusBar(activity, true);

        // Reads the stored language through LanguageUtils, the same source that showLanguageDialog
        // updates, so the label matches after a change.
        changeLanRow.getRightTv().setText(LanguageUtils.getLanguageName(activity));
        changeLanRow.getRightTv().setTextSize(12F);
        changeLanRow.getRightTv().setTextColor(ResourceUtils.getColor(2131100203));
        // Cache size is computed once here, on the main thread; after clearing,
        // ClearCacheTask.onPostExecute recomputes it.
        clearCacheRow.getRightTv().setText(CacheUtils.getCacheSize(activity));
        clearCacheRow.getRightTv().setTextSize(12F);
        clearCacheRow.getRightTv().setTextColor(ResourceUtils.getColor(2131100203));
    }

    @Override
    public void initData() {
        aboutUsRow.getRowSummaryTv().setText("v1.5.1");
        setupAgreementLinks();
    }

    /**
     * Turns one string resource into text with two tappable, coloured, underlined bracketed
     * titles. The first 《…》 pair opens the user agreement and the last pair opens the privacy
     * policy, each in the page for the current language. The string must contain 《 and 》; if
     * either is missing, indexOf returns -1 and setSpan rejects the range.
     */
    public final void setupAgreementLinks() {
        String fullText = getString(2131820717);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
        ForegroundColorSpan innerSpan = new ForegroundColorSpan(getResources().getColor(2131100328));

        int start = fullText.indexOf("《");
        // The +1 makes the range include the closing bracket, because span ends are exclusive:
        // with 《 at 5 and 》 at 10, the span covers indices 5 through 10.
        int end = fullText.indexOf("》") + 1;
        spannableString.setSpan(innerSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Log.d(TAG, "start = " + start + " end = " + end);
        /**设置文字的点击事件 用户协议*/
        ClickableSpan protocolListener = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Language is read at click time, not when the span is built. Type 1 is Simplified
                // Chinese and 4 is Japanese, as in showLanguageDialog; 3 (English) and any other
                // value fall to the English page.
                int language = LanguageUtils.getLanguageType(activity);
                String url;
                switch (language) {
                    case 1:
                        url = "https://www.app-portal.example/policy.html";
                        break;
                    case 4:
                        url = "https://www.app-portal.example/policy_jp.html";
                        break;
                    default:
                        url = "https://www.app-portal.example/policy_en.html";
                        break;
                }
                // Opens the in-app web route with the chosen URL and a localised title.
                ARouter.getInstance()
                        .build("/js_web/0")
                        .withString("url", url)
                        .withString("title", getString(2131820588))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing, then forces the colour and underline so the
                // whole link looks alike.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(2131100328));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(protocolListener, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        /**设置文字的点击事件 隐私政策*/
        int lastStart = fullText.lastIndexOf("《");
        // lastIndexOf picks the final bracket pair; if the text held only one pair, both link
        // spans would cover the same range.
        int lastEnd = fullText.lastIndexOf("》") + 1;
        //隐私政策的超链
        ClickableSpan privacyListener = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Same mapping as the user agreement link: 1 and 4 choose the Chinese and Japanese
                // pages, and every other value chooses the English page.
                int language = LanguageUtils.getLanguageType(activity);
                String url;
                switch (language) {
                    case 1:
                        url = "https://www.app-portal.example/mobile/privacy_agreement.html";
                        break;
                    case 4:
                        url = "https://www.app-portal.example/mobile/privacy_agreement_jp.html";
                        break;
                    default:
                        url = "https://www.app-portal.example/mobile/privacy_agreement_en.html";
                        break;
                }

                ARouter.getInstance()
                        .build("/js_web/0")
                        .withString("url", url)
                        .withString("title", getString(2131821135))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(2131100328));
                ds.setUnderlineText(true);
            }
        };
        Log.d(TAG, "lastStart = " + lastStart + " lastEnd = " + lastEnd);
        // innerSpan is the object already set on the first pair, so this call moves its range
        // here; the first link still gets its colour from protocolListener.updateDrawState.
        spannableString.setSpan(innerSpan, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyListener, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementTv.setText(spannableString);
        //用户协议，隐私政策需要加上这句才能监听到用户点击（高亮）状态
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    /**
     * One handler for the six rows and the logout text, chosen by the tapped view's ID. Clicks
     * arrive through DebouncingOnClickListener in the binding class, so quick repeat taps are
     * dropped before they reach this method.
     */
    @OnClick({R.id.account_row, R.id.change_baby_row, R.id.change_lan_row, R.id.upload_log_row, R.id.clear_cache_row, R.id.about_us_row, R.id.login_out_tv})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.account_row:
                //帐号管理;
                ARouter.getInstance()
                        .build("/account/manage/0")
                        .navigation();
                break;
            case R.id.change_baby_row:
                //切换宝贝
                ARouter.getInstance()
                        .build("/setting/change_baby/0")
                        .navigation();
                break;
            case R.id.change_lan_row:
                //切换语言
                showLanguageDialog();
                break;
            case R.id.upload_log_row:
                //记录发送
                NemoSDK.getInstance().sendFeedbackLog(UserSession.getUserAccount());
                // The trackDaily callback is empty, so its response is ignored; the confirmation
                // message is shown as soon as these calls return, and nothing waits on a result.
                CommonUtils.trackDaily(response -> {});
                showMessage(getString(2131821332));
                break;
            // A new task is built on each tap, because an AsyncTask instance can be executed only
            // once.
            case R.id.clear_cache_row:
                //清除缓存
                new ClearCacheTask(activity).execute();
                break;
            case R.id.about_us_row:
                //关于我们
                ARouter.getInstance()
                        .build("/about_us/0")
                        .navigation();
                break;
            case R.id.login_out_tv:
                //退出登录
                MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                builder.setTitle(getString(2131821447));
                builder.setMessage(getString(2131821449));
                builder.setNegativeButton(getString(2131820705), null);
                // Logout runs only from the positive button; cancelling leaves the session as it
                // is.
                builder.setPositiveButton(getString(2131820736), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                builder.build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Signs off analytics, clears stored preferences and the user session, closes this screen,
     * releases the MQTT helper and then opens the login route. All clearing happens before the
     * navigation call, so it is finished by the time the login route is requested.
     */
    public final void logout() {
        MobclickAgent.onProfileSignOff();
        AnalyticsUtils.resetAnalytics();
        SpUtils.clearAll();
        UserSession.clearSession();
        finish();
        MqttHelper.getInstance().release();
        ARouter.getInstance()
                .build("/login/1")
                .navigation();
    }

    /**
     * Shows a three-item language picker. Picking an item saves the language code through the
     * presenter, stores the numeric type locally, updates the row label, posts an RxBus event,
     * refreshes the pull-to-refresh layout settings and closes this screen.
     */
    public final void showLanguageDialog() {
        final ListViewDialog dialog = new ListViewDialog(this);
        dialog.setDialogTitle(getString(2131820962));
        dialog.setNegativeButton(getString(2131820705), null);
        ArrayList<LanguageBean> languages = new ArrayList<>();
        // The int paired with each name is the language type used throughout this file: 3 English,
        // 1 Simplified Chinese, 4 Japanese.
        languages.add(new LanguageBean(3, "English"));
        languages.add(new LanguageBean(1, "简体中文"));
        languages.add(new LanguageBean(4, "日本語"));
        LanguageDialogAdapter mLanguageAdapter = new LanguageDialogAdapter(this, languages);
        mLanguageAdapter.setItemClickListener(new LanguageDialogAdapter.LanguageItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the same list the adapter was built from, so the list order decides
                // which type each row stands for.
                LanguageBean languageBean = languages.get(pos);
                // The numeric type is converted to a code string for the presenter, while
                // LanguageUtils keeps the numeric form.
                String language = LanguageUtils.toLanguageCode(languageBean.getType());
                presenter.saveLanguage(language);
                LanguageUtils.setLanguageType(activity, languageBean.getType());
                // Read after setLanguageType so the label shows the new choice.
                changeLanRow.getRightTv().setText(LanguageUtils.getLanguageName(activity));
                dialog.dismiss();
                // FlagHolder is posted so that other RxBus subscribers learn the language changed.
                RxBus.getInstance().post(new FlagHolder());
                //下拉刷新语言加载
                BaseRefreshLayout.settingUI(new WeakReference<>(ByLoveEnglishApplication.getContext()));
                activity.finish();
            }
        });
        dialog.setAdapter(mLanguageAdapter);
        dialog.show();
    }


    @Override
    public void onReload() {

    }

    @Override
    public void onToggleOn() {

    }

    @Override
    public void onToggleOff() {

    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which runs on a
     * worker thread. As an inner class, the task calls the activity's showLoading, showContent and
     * showMessage directly.
     */
    public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so the background work does not keep the activity alive; get() returns null
         * once the activity has been collected.
         */
        public final WeakReference<Activity> activityRef;

        public ClearCacheTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Any exception from clearing is printed and swallowed, so onPostExecute still runs
            // and reports completion.
            try {
                CacheUtils.clearCache(activityRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {

            showLoading(false, "");

        }

        @Override
        public void onPostExecute(Void aVoid) {
            showContent();
            try {
                // Recomputed after clearing so the row shows what remains; if this throws, only
                // the label update is skipped and the message still shows.
                clearCacheRow.getRightTv().setText(CacheUtils.getCacheSize(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            showMessage(getString(2131821448));
        }
    }
}
