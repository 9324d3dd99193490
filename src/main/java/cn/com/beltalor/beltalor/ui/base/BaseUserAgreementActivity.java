/*
 * Shows the user agreement in an in-app web view. onCreate sets a white status bar, the title and
 * a back button that finishes the activity, then configures the web view and loads a fixed policy
 * page. Certificate errors cancel the load instead of letting it proceed. Subclasses such as the
 * phone variant get the whole setup by calling super.onCreate.
 */
package cn.com.beltalor.beltalor.ui.base;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.LanguageUtils;
import app.util.StatusBarUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.AEWebview;
import cn.com.beltalor.ailearn.base.LearnBaseActivity;

public class BaseUserAgreementActivity extends LearnBaseActivity {
    public TextView titleView;
    public ImageView backButton;
    public AEWebview webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_user_agreement);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setLightStatusBar(this, true);

        titleView = findViewById(R.id.title);
        titleView.setText(R.string.text_user_agreement);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webview);
        // Removes three JavaScript interfaces by name so page scripts cannot call them; removing a
        // name that was never added has no effect.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);  //设置支持javascript脚本
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true); //设置是否显示缩放按钮
        // Wide viewport together with overview mode makes the page follow its viewport settings
        // and start zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true); //设置自动加载图片
        settings.setMediaPlaybackRequiresUserGesture(false);//声音
        // Cached content is used whenever present, even if stale, and the network only otherwise,
        // so an updated page can stay hidden behind the cache.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error instead of continuing with
                // it.
                sslErrorHandler.cancel();
            }
        });

        LanguageUtils.getCurrentLanguageType();
        // Loaded last, after the client is installed, so the certificate handling above already
        // applies to this load.
        webView.loadUrl("https://www.app-vendor.example/policy.html");
    }
}
