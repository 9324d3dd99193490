/*
 * Sets app-wide SmartRefreshLayout defaults and adds a shortcut for starting a refresh.
 * applyGlobalDefaults first runs settingUI, which writes localized strings into ClassicsHeader's
 * static labels. It then registers a static initializer, header creator and footer creator with
 * SmartRefreshLayout, which the library calls for layouts it sets up afterwards, so it needs to
 * run before those layouts are built. The labels and defaults are static, so every layout in the
 * process shares them.
 */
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

import cn.com.beltalor.beltalor.R;
import app.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * 定义了全局刷新样式
 */

public class BaseRefreshLayout extends SmartRefreshLayout {

    public BaseRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The referenced Context must still be reachable, because settingUI calls get() and uses the
     * result directly. settingUI runs first so the labels are in place before the creator below
     * builds any header.
     */
    public static void applyGlobalDefaults(final WeakReference<Context> context) {
        settingUI(context);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Auto load-more is off, so loading at the bottom needs a drag. Trigger rates are
                // multiples of the header or footer height: a footer drag of 0.9 of its height
                // already triggers, while the header may be dragged to 2.5 times its height.
                layout.setEnableAutoLoadMore(false);
                layout.setReboundDuration(400);
                layout.setHeaderTriggerRate(1.0f);
                layout.setFooterTriggerRate(0.9f);
                layout.setHeaderMaxDragRate(2.5f);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableFooterFollowWhenNoMoreData(true);
                // The header inset is 10dp, converted to pixels with the context the library
                // passes in.
                layout.setHeaderInsetStart((float) DisplayUtils.dpToPx(context, 10.0f));

            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Content moves with the drag, while the FixedFront style set below keeps the
                // header in place and drawn above the content.
                layout.setEnableHeaderTranslationContent(true);
                Resources mResources = context.getResources();

                ClassicsHeader header = new ClassicsHeader(context);
                header.setBackgroundColor(Color.TRANSPARENT);
                header.setAccentColor(Color.parseColor("#959595"));
                header.setPrimaryColor(mResources.getColor(R.color.transparent));
                header.setTextSizeTitle(14.0f);
                // The last-update time line is hidden, and a finish duration of 0 lets the header
                // leave with no pause once the refresh ends.
                header.setEnableLastTime(false);
                header.setFinishDuration(0);
                header.setDrawableArrowSize(16.0f);
                header.setDrawableProgressSize(16.0f);
                header.setDrawableMarginRight(14.0f);
                header.setArrowDrawable(mResources.getDrawable(R.drawable.refresh_ic_arrow));
                header.setSpinnerStyle(SpinnerStyle.FixedFront);

                return header;
            }
        });

        //设置 Footer 为 经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            //将默认的 Footer 样板换成 ClassicsFooter 即可
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableFooterFollowWhenNoMoreData(true);
                Resources mResources = context.getResources();
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundColor(Color.TRANSPARENT);
                footer.setSpinnerStyle(SpinnerStyle.FixedFront);
                // A zero title size keeps the footer text from showing, leaving the gray-accented
                // progress icon with no right margin.
                footer.setTextSizeTitle(0.0f);
                footer.setFinishDuration(0);
                footer.setDrawableMarginRight(0.0f);
                footer.setAccentColor(mResources.getColor(R.color.gray));
                footer.setPrimaryColor(mResources.getColor(R.color.transparent));
                return footer;
            }
        });
    }

    public static void settingUI(WeakReference<Context> context) {
        // Only resource ids are gathered here; each resolved string then overwrites a public
        // static ClassicsHeader label that every ClassicsHeader shares.
        int classics_pull_http_fail = R.string.srl_header_pulling;
        int classics_refresh_http_fail = R.string.srl_header_refreshing;
        int classics_load_more = R.string.srl_header_loading;
        int classics_release_http_fail = R.string.srl_header_release;
        int classics_finish_http_fail = R.string.srl_header_finish;
        int classics_update_http_fail = R.string.srl_header_update;

        int classics_secondary = R.string.srl_header_secondary;
        int classics_refresh = R.string.srl_header_failed;
        Context www = context.get();
        ClassicsHeader.REFRESH_HEADER_PULLING = www.getString(classics_pull_http_fail);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = www.getString(classics_refresh_http_fail);
        ClassicsHeader.REFRESH_HEADER_LOADING = www.getString(classics_load_more);
        ClassicsHeader.REFRESH_HEADER_RELEASE = www.getString(classics_release_http_fail);
        ClassicsHeader.REFRESH_HEADER_FINISH = www.getString(classics_finish_http_fail);
        ClassicsHeader.REFRESH_HEADER_FAILED = www.getString(classics_refresh);
        ClassicsHeader.REFRESH_HEADER_UPDATE = www.getString(classics_update_http_fail);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = www.getString(classics_secondary);

    }


    /**
     * Starts a refresh with no delay and a 200 ms drag animation to a drag rate of 1, one header
     * height. animationOnly is false, so the refresh callback also runs. Returns whether the
     * library started the refresh.
     */
    public boolean autoRefreshDefault() {
        return super.autoRefresh(0, 200, 1f, false);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
