/*
 * Shows the about screen: a back button, a title, the app version with its number highlighted, a
 * price line highlighted for some language types, and either a "latest" label or an update button.
 * onCreate finds the views and wires the clicks, then calls requestVersion. The server's reply
 * decides whether the label or the button is visible. latestVersion is the state shared between
 * that reply and onClick: it is set only when the server reports a newer version, and only then
 * does the update button open the dialog.
 */
package cn.com.beltalor.ailearn.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.base.LearnBaseActivity;
import cn.com.beltalor.ailearn.main.bean.VersionBean;
import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;
import cn.com.beltalor.ailearn.network.retrofit.common.CommonCallBack;

import app.util.AppUtils;
import app.util.StatusBarUtils;
import com.pelnevo.common.ui.dialog.MessageDialog;
import app.util2.LanguageUtils;
import app.config.ApiUrls;
import app.network.retrofit.ServiceHolder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc  :关于我们的页面
 * </pre>
 */
public class AlAboutUsActivity extends LearnBaseActivity implements View.OnClickListener {

  public ImageView backIcon;
  public TextView titleText;
  public TextView versionText;
  public TextView priceText;
  public TextView latestText;
  public Button updateButton;
  public Context context;
  /**
   * Stays null until a version check reports that the installed version is not the latest; onClick
   * uses it as the gate for the update dialog.
   */
  public VersionBean latestVersion;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.al_activity_about_us);
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.al_title_bg_color));
    StatusBarUtils.setLightStatusBar(this, true);

    backIcon = findViewById(R.id.al_me_back_icon);
    backIcon.setOnClickListener(this);

    titleText = findViewById(R.id.al_top_title);
    titleText.setText(R.string.al_about_us);

    versionText = findViewById(R.id.al_about_versiom);
    context = this;
    priceText = findViewById(R.id.al_about_price_1);
    // 根据语言类型高亮价格
    int languageType = LanguageUtils.getLanguageType(AlAboutUsActivity.this);
    // Language types 3, 1 and 4 each highlight the figure as written in that language's string;
    // any other type leaves priceText with whatever text the layout gives it.
    if (languageType == 3) {
      priceText.setText(highlightMatches(Color.parseColor("#00BF5C"),
          getResources().getString(R.string.al_about_price), "30,000"));
    } else if (languageType == 1) {
      priceText.setText(highlightMatches(Color.parseColor("#00BF5C"),
          getResources().getString(R.string.al_about_price), "30000"));
    } else if (languageType == 4) {
      priceText.setText(highlightMatches(Color.parseColor("#00BF5C"),
          getResources().getString(R.string.al_about_price), "30000"));
    }
    latestText = findViewById(R.id.al_about_us_latest);
    // The version is a literal formatted into the string resource, and the same literal is the
    // pattern passed to highlightMatches.
    String versionNormal = String.format(getResources().getString(R.string.al_about_us_version_normal), "1.5.1");
    versionText.setText(highlightMatches(Color.parseColor("#00BF5C"), versionNormal, "1.5.1"));
    updateButton = findViewById(R.id.al_about_us_update);
    updateButton.setOnClickListener(this);
    // Runs last, so every view the reply touches has already been found.
    requestVersion();
  }


  /**
   * Builds the dialog from a layout only; nothing from latestVersion is passed into it.
   */
  public final void showUpdateDialog() {
    MessageDialog.Builder builder = new MessageDialog.Builder(this);
    builder.setCancelable(false);
    builder.setCanceledOnTouchOutside(true);
    builder.setLayoutId(R.layout.al_cancelable_dialog);
    builder.build().show();
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.al_me_back_icon:
        finish();
        break;
      case R.id.al_about_us_update:
        // A click before a reply that reports a newer version does nothing.
        if (latestVersion != null) {
          showUpdateDialog();
        }
        break;
    }
  }

  /**
   * Sends the app code and the installed version code as query parameters to the version-check
   * URL; the version code becomes a string by concatenation with "". Errors go to handleError,
   * which is inherited from the base activity.
   */
  public final void requestVersion() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("appCode", "sample_app_android");
    map.put("versionNum", AppUtils.getVersionCode(this) + "");
    ServiceHolder.getCommonService().checkVersion(ApiUrls.checkVersionUrl, map)
        .enqueue(new CommonCallBack<VersionBean>() {

          @Override
          public void onError(ErrorCode errorCode) {
            handleError(errorCode);
          }

          @Override
          public void onSuccess(VersionBean versionBean) {
            // A "latest" reply shows the label and hides the button. Otherwise the reply is kept
            // in latestVersion and the button shows, so after a reply the two views are never
            // visible together.
            if (versionBean.isIsLatest()) {
              latestText.setVisibility(View.VISIBLE);
              updateButton.setVisibility(View.GONE);
            } else {
              latestVersion = versionBean;
              latestText.setVisibility(View.GONE);
              updateButton.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  /**
   * Treats pattern as a regular expression and gives every non-overlapping match its own color
   * span. For example, text "Version 1.5.1" with pattern "1.5.1" matches from index 8 to 13, so
   * those five characters are colored. A '.' in the pattern matches any character, not only a dot.
   * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match uncolored.
   */
  public static SpannableString highlightMatches(int color, String text, String pattern) {
    SpannableString spannableString = new SpannableString(text);
    Pattern pt = Pattern.compile(pattern);
    Matcher matcher = pt.matcher(spannableString);
    while (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();
      ForegroundColorSpan fcs = new ForegroundColorSpan(color);
      spannableString.setSpan(fcs, start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

}
