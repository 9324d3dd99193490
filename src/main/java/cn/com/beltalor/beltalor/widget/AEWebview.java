/*
 * WebView subclass whose three constructors all pass the incoming context through wrapContext
 * before it reaches WebView.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Android 5.0-6.0webview兼容问题记录
 */
public class AEWebview extends WebView {

    public AEWebview(Context context) {
        super(wrapContext(context));
    }

    public AEWebview(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public AEWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }
    //修复方式，当低于api23进行单独适配
    public static Context wrapContext(Context context) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Only API 21 and 22 get a context built from an empty Configuration; at 23 or above, or
        // below 21, the caller's context is used unchanged.
        if (apiVersion >= 21 && apiVersion < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }


}
