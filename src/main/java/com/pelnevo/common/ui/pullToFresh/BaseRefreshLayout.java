package com.pelnevo.common.ui.pullToFresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.common.base.ColorRes;
import com.common.base.DrawableRes;
import com.common.base.StringRes;
import util.DensityUtils;

import java.lang.ref.WeakReference;

/**
 * 定义了全局刷新样式
 */

public class BaseRefreshLayout extends SmartRefreshLayout {

    public BaseRefreshLayout(Context context) {
        super(context);
    }

    /**
     * These defaults are static on SmartRefreshLayout and apply to every refresh layout created
     * afterwards, so call this before any is inflated. The header text is set first so headers
     * built later already carry it.
     */
    public static void applyGlobalDefaults(final WeakReference<Context> context) {
        settingUI(context);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void a(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.a(false);
                layout.a(400);
                layout.c(1.0f);
                layout.d(0.9f);
                layout.b(2.5f);
                layout.g(true);
                layout.b(true);
                // The value is converted from dp to pixels for this context's density. For
                // example, 10dp at density 3 gives 30 px.
                layout.a((float) DensityUtils.dp2px(context, 10.0f));

            }
        });
        // This runs for each refresh layout that has no header of its own. It also changes the
        // layout it is given, not only the new header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader a(Context context, RefreshLayout layout) {
                layout.e(true);
                Resources mResources = context.getResources();

                ClassicsHeader header = new ClassicsHeader(context);
                header.setBackgroundColor(Color.TRANSPARENT);
                header.a(Color.parseColor("#959595"));
                header.c(mResources.getColor(ColorRes.transparent));
                header.d(14.0f);
                header.b(false);
                header.b(0);
                header.a(16.0f);
                header.c(16.0f);
                header.b(14.0f);
                header.a(mResources.getDrawable(DrawableRes.refresh_ic_arrow));
                header.a(SpinnerStyle.d);

                return header;
            }
        });

        //设置 Footer 为 经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            //将默认的 Footer 样板换成 ClassicsFooter 即可
            @NonNull
            @Override
            public RefreshFooter a(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The footer creator also changes the layout it is given before it builds the
                // footer.
                layout.b(true);
                Resources mResources = context.getResources();
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundColor(Color.TRANSPARENT);
                footer.a(SpinnerStyle.d);
                footer.d(0.0f);
                footer.b(0);
                footer.b(0.0f);
                footer.a(mResources.getColor(ColorRes.gray));
                footer.c(mResources.getColor(ColorRes.transparent));
                return footer;
            }
        });
    }

    /**
     * These fields are static, so every ClassicsHeader in the process shares the strings set here.
     * Call this again to change them.
     */
    public static void settingUI(WeakReference<Context> context) {
        int classics_pull_http_fail = StringRes.srl_header_pulling;
        int classics_refresh_http_fail = StringRes.srl_header_refreshing;
        int classics_load_more = StringRes.srl_header_loading;
        int classics_release_http_fail = StringRes.srl_header_release;
        int classics_finish_http_fail = StringRes.srl_header_finish;
        int classics_update_http_fail = StringRes.srl_header_update;

        int classics_secondary = StringRes.srl_header_secondary;
        int classics_refresh = StringRes.srl_header_failed;
        // The reference must still hold a Context; if it has been cleared, the getString calls
        // below fail.
        Context www = context.get();
        ClassicsHeader.E = www.getString(classics_pull_http_fail);
        ClassicsHeader.F = www.getString(classics_refresh_http_fail);
        ClassicsHeader.K = www.getString(classics_load_more);
        ClassicsHeader.L = www.getString(classics_release_http_fail);
        ClassicsHeader.M = www.getString(classics_finish_http_fail);
        // N reads srl_header_failed and O reads srl_header_update, whatever the local variable
        // names suggest.
        ClassicsHeader.N = www.getString(classics_refresh);
        ClassicsHeader.O = www.getString(classics_update_http_fail);
        ClassicsHeader.P = www.getString(classics_secondary);

    }


    /**
     * The arguments are fixed, so every caller gets the same automatic refresh, and this returns
     * the parent's result.
     */
    public boolean autoRefreshDefault() {
        return super.a(0, 200, 1f, false);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
