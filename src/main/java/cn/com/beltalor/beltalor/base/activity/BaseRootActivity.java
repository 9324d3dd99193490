/*
 * Extends BaseActivity with a ContentLayout that switches between loading, empty and content
 * layers, a LoadingHelper dialog as fallback, a language-wrapped base context and a filter that
 * swallows rapid repeated touches. initPresenter, called from AbstractSimpleActivity.onCreate
 * after view binding, fetches the subclass's ContentLayout and connects its reload callback to
 * onReload. Until then, and whenever the subclass returns null, layer switches are skipped.
 */
package cn.com.beltalor.beltalor.base.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.base.view.IContentLayout;

import app.base.presenter.BasePresenter2;
import app.util.ClickUtils;
import app.ui.util.LoadingHelper;
import app.util2.LanguageUtils;

public abstract class BaseRootActivity<T extends BasePresenter2> extends BaseActivity<T> {

    public Activity activity;

    public ContentLayout contentLayout;


    /**
     * Called once from initPresenter after views are bound; it may return null, in which case
     * every layer switch is skipped and showLoading falls back to the dialog.
     */
    public abstract ContentLayout getContentLayout();

    public abstract void onReload();

    @Override
    public void showEmpty() {
        if (contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_EMPTY);
        }
    }

    //---------------- 重新加载 ---------------------------------
    public void setReloadListener() {
        if (contentLayout != null) {
            contentLayout.setOnReloadListener(new ContentLayout.OnReloadListener() {
                @Override
                public void onReload() {
                    BaseRootActivity.this.onReload();
                }
            });
        }
    }

    public void setFullScreen() {
        // IMMERSIVE together with HIDE_NAVIGATION hides the navigation bar until the user swipes
        // from the edge; consuming the insets keeps content from being padded for bars that are
        // hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> insets.consumeSystemWindowInsets());
    }

    //---------------- ui加载 ---------------------------------
    public void showLoading(boolean isShowContentLayout, String msg) {
        // Example: showLoading(true, "x") with a ContentLayout shows its loading layer and ignores
        // msg; with no ContentLayout, or with false, a dialog shows msg, or an empty string when
        // msg is null or empty.
        if (isShowContentLayout && contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_LOADING);
        } else {
            if (TextUtils.isEmpty(msg)) {
                LoadingHelper.showLoading(BaseRootActivity.this, "");
            } else {
                LoadingHelper.showLoading(BaseRootActivity.this, msg);
            }
        }
    }

    public void showContent() {
        // The dialog is dismissed in every case, since the caller may have used either path of
        // showLoading.
        LoadingHelper.dismissLoading();
        if (contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_CONTENT);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {//多语言适配
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested; returning true consumes that down event so that no view
        // receives it, while later events of the same gesture still pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickUtils.isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initPresenter() {
        // super attaches the presenter first; contentLayout must be set before setReloadListener,
        // which skips wiring when it is null.
        super.initPresenter();
        activity = this;
        contentLayout = getContentLayout();
        setReloadListener();
    }

    /**
     * Shows a cancelable loading dialog rather than a toast; isClickCancel goes to LoadingHelper
     * unchanged, and a null or empty msg becomes an empty string.
     */
    public void showToast(String msg, boolean isClickCancel) {
        if (TextUtils.isEmpty(msg)) {
            LoadingHelper.showLoadingCancelable(BaseRootActivity.this, "", isClickCancel);
        } else {
            LoadingHelper.showLoadingCancelable(BaseRootActivity.this, msg, isClickCancel);
        }
    }

}
