/*
 * Adds to BaseFragment a ContentLayout with loading, empty and content layers, loading dialogs
 * through LoadingHelper, and a reload hook. onViewCreated first runs the whole BaseFragment setup,
 * including the presenter attach, then fetches the subclass's ContentLayout and wires its reload
 * callback to onReload. Before that, contentLayout is null, so layer calls either fall back to the
 * dialog or do nothing.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.base.view.IContentLayout;

import app.base.presenter.BasePresenter2;
import app.ui.util.LoadingHelper;

public abstract class BaseRootFragment<T extends BasePresenter2> extends BaseFragment<T> {

    public ContentLayout contentLayout;

    /**
     * Called in each onViewCreated after the presenter is attached; null is allowed and turns off
     * layer switching.
     */
    public abstract ContentLayout getContentLayout();

    @Override
    public void showEmpty() {
        if (contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_EMPTY);
        }
    }

    //---------------- ui加载 ---------------------------------
    public void showLoading(boolean isShowContentLayout, String msg) {
        // Example: showLoading(true, null) with a ContentLayout switches to its loading layer;
        // showLoading(false, null) opens a LoadingHelper dialog with an empty message on
        // getContext(), which is null once the fragment is detached.
        if (isShowContentLayout && contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_LOADING);
        } else {
            if (TextUtils.isEmpty(msg)) {
                LoadingHelper.showLoading(getContext(), "");
            } else {
                LoadingHelper.showLoading(getContext(), msg);
            }
        }
    }

    public abstract void onReload();

    //---------------- 重新加载 ---------------------------------
    public void setReloadListener() {
        if (contentLayout != null) {
            contentLayout.setOnReloadListener(new ContentLayout.OnReloadListener() {
                @Override
                public void onReload() {
                    BaseRootFragment.this.onReload();
                }
            });
        }
    }

    public void showContent() {
        // Dismisses the dialog whichever way showLoading showed loading, then shows the content
        // layer if there is one.
        LoadingHelper.dismissLoading();
        if (contentLayout != null) {
            contentLayout.showLayer(IContentLayout.Layout.LAYER_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super so that the subclass's getContentLayout can rely on bound views and an
        // attached presenter; it is reassigned each time the view is recreated.
        this.contentLayout = getContentLayout();
        setReloadListener();
    }

    /**
     * Shows a cancelable loading dialog, not a toast; isClickCancel goes to LoadingHelper
     * unchanged.
     */
    public void showToast(String msg, boolean isClickCancel) {
        if (TextUtils.isEmpty(msg)) {
            LoadingHelper.showLoadingCancelable(getContext(), "", isClickCancel);
        } else {
            LoadingHelper.showLoadingCancelable(getContext(), msg, isClickCancel);
        }
    }

}
