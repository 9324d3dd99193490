/*
 * Shows the app's about screen and lets the user start an update when the server reports a newer
 * version. initData writes the highlighted version label and sends the version request through
 * VersionPresenter. onVersionLoaded then switches between the up-to-date text and the update
 * button, and it keeps the VersionBean only when an update exists. Tapping the update button
 * builds an UpdateManager from that bean, so the button does nothing until a non-latest result has
 * arrived.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import com.alibaba.android.arouter.facade.annotation.Route;

import view.contract.VersionView;
import app.main.presenter.VersionPresenter;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.util.DisplayUtils;
import app.update.UpdateManager;
import app.util2.LanguageUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/about_us/0")
public class AboutAppActivity extends BaseRootActivity<VersionPresenter> implements VersionView {

    @BindView(R.id.logoImg)
    public ImageView mLogoImg;
    @BindView(R.id.ui_text_versionlayout)
    public RelativeLayout mVersionLayout;
    @BindView(R.id.text_intro)
    public TextView textIntro;
    @BindView(R.id.tv_version_name)
    public AppTextView tvVersionName;
    @BindView(R.id.text_lasted_version)
    public TextView textLatestVersion;
    @BindView(R.id.btn_update)
    public Button btnUpdate;
    @BindView(R.id.rebuild_pad_about_number)
    public TextView rebuild_pad_about_number;

    /**
     * Set only by onVersionLoaded for a non-latest result and null until then; onViewClicked
     * checks it before opening the update dialog.
     */
    public VersionBean versionBean;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;


    @Override
    public void initInjector() {
        presenter = new VersionPresenter();
    }

    @Override
    public void onVersionLoaded(VersionBean data) {
        // A latest result hides the button but leaves versionBean as it was.
        if (data.isIsLatest()) {
            textLatestVersion.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
        } else {
            versionBean = data;
            textLatestVersion.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
        }
    }

    public final void requestVersionInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("appCode", "beltalor_app_android");
        // The version code is turned into a string by concatenation, so code 42 is sent as "42".
        info.put("versionNum", AppUtils.getVersionCode(this) + "");
        presenter.loadVersion(info);
    }

    public final void showUpdateDialog() {
        UpdateManager.Builder builder = new UpdateManager.Builder(this);
        // The bean's mandatory flag is passed to setNotifyEnabled, and the prompt theme is given
        // as a raw resource id.
        builder.setNotifyEnabled(versionBean.isIsMandatory());
        builder.setShowToast(true);
        builder.setPromptTheme(2131558474);
        builder.build().checkUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    public void initView() {

        // Large screens are locked to landscape and all others to portrait.
        if (DisplayUtils.isLargeScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarUtils.setLightStatusBar(this, true);
        titleBar.getTitleTv().setText(this.getString(R.string.mine_about_text));
        // The extra number text is shown only when LanguageUtils reports language type 1.
        if (LanguageUtils.getLanguageType(activity) == 1) {
            rebuild_pad_about_number.setVisibility(View.VISIBLE);
        } else {
            rebuild_pad_about_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back and update click handlers to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_update:
                // Without a stored bean there is no update to offer, so the tap is ignored.
                if (versionBean != null) {
                    showUpdateDialog();
                }
                break;
        }
    }

    /**
     * 业务代码开始
     */
    @Override
    public void initData() {
        // The same literal is formatted into the label and then highlighted, so the two must match
        // for the colour to apply.
        String aboutVersionName = String.format(getResources().getString(R.string.about_version_name_en), "1.5.1");
        tvVersionName.setText(highlightText(Color.parseColor("#00BF5C"), aboutVersionName,
                "1.5.1"));
        requestVersionInfo();
    }

    @Override
    public void showVersionMessage(String message) {

    }

    /**
     * 文字高亮显示
     */
    public static SpannableString highlightText(int color, String text, String matchStr) {
        // matchStr is compiled as a regular expression, not a literal, and each match gets its own
        // colour span. For example, text "v1.5.1" with "1.5.1" colours the characters from index 1
        // up to 6. With no match the string comes back unstyled.
        SpannableString ss = new SpannableString(text);
        Pattern pattern = Pattern.compile(matchStr);
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Exclusive bounds mean that text inserted later at either edge does not take the
            // colour.
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }
}
