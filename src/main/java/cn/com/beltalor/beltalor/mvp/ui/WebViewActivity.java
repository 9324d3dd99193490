/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with a back button
 * that finishes the activity. The base class calls initView to set up the title and back button,
 * and initData to load the page. The content layout, reload and injector hooks do nothing.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.AEWebview;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/web/view/0")
public class WebViewActivity extends BaseRootActivity {
  @BindView(R.id.back_btn)
  public ImageView mBackBtn;
  @BindView(R.id.web_title_tv)
  public AppTextView mTitleTv;
  @BindView(R.id.web_view)
  public AEWebview webView;

  public String url;

  @Override
  public ContentLayout getContentLayout() {
    return null;
  }

  @Override
  public void onReload() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web_view;
  }

  @Override
  public void initView() {
    // The title is always set to an empty string, whatever page is loaded.
    mTitleTv.setText("");
    mBackBtn.setOnClickListener(view -> finish());
  }

  @Override
  public void initData() {
    url = getIntent().getStringExtra("url");
    // A missing or empty extra leaves the web view without any load call.
    if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
  }

  @Override
  public void initInjector() {

  }
}
