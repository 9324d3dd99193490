/*
 * Presenter-backed fragment base. After AbstractSimpleFragment's onViewCreated runs initData, this
 * class logs, calls initInjector and initData2, and then attaches the presenter with the fragment
 * as its view. onDestroyView detaches the presenter but keeps the reference, and onDetach drops
 * it. Pause and resume are logged and reported to MobclickAgent as the end and start of a page
 * named after the concrete class.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import app.base.presenter.BasePresenter;
import app.base.view.BaseView;
import edu.english.client.app.util.ErrorViewHelper;
import app.util.CommonUtils;
import app.ui.util.ToastUtils;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<T extends BasePresenter> extends AbstractSimpleFragment implements BaseView {
  public T presenter;

  @Override
  public void showError(String msg) {
    // supportActivity is set in SupportFragment.onAttach, so errors and toasts need the fragment
    // to be attached; msg is not used by showError.
    Context context = supportActivity;
    ErrorViewHelper.attach(new WeakReference<Context>(context)).show();
  }

  @Override
  public void showToastMessage(String msg) {
    ToastUtils.makeToast(supportActivity, msg, 0).show();
  }

  public void showMessage(String msg) {
    showToastMessage(msg);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    CommonUtils.logWithTag(getClass().getSimpleName() + " onViewCreated");
    // initData, run from super, comes before initInjector, so only initData2 and later code can
    // count on presenter being set; attachView comes last so that the presenter sees a created
    // view.
    initInjector();
    initData2();

    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  public void onDestroyView() {
    // The reference is kept until onDetach; the next onViewCreated runs initInjector and attaches
    // again.
    if (presenter != null) {
      presenter.detachView();
    }
    CommonUtils.logWithTag(getClass().getSimpleName() + " onDestroyView");
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (presenter != null) {
      presenter = null;
    }
  }

  public abstract void initInjector();

  public abstract void initData2();

  @Override
  public void onPause() {
    super.onPause();
    CommonUtils.logWithTag(getClass().getSimpleName() + " onPause");
    // The page name is the runtime class's simple name, so each subclass is tracked as its own
    // page.
    MobclickAgent.onPageEnd(getClass().getSimpleName());
  }

  @Override
  public void onResume() {
    super.onResume();
    CommonUtils.logWithTag(getClass().getSimpleName() + " onResume");
    MobclickAgent.onPageStart(getClass().getSimpleName());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }
}
