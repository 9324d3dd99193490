/*
 * Presenter-backed activity base. onCreate lets the subclass set its presenter through
 * initInjector, registers with the app event bus and BackgroundLibrary, and then hands off to
 * AbstractSimpleActivity, whose initPresenter attaches the presenter to this view. onDestroy
 * reverses this by unregistering and detaching the presenter before the superclass unbinds views.
 * Pause and resume are logged and reported to MobclickAgent.
 */
package cn.com.beltalor.beltalor.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;

import app.base.presenter.BasePresenter;
import app.base.view.BaseView;
import edu.english.client.app.util.ErrorViewHelper;
import app.util.EventBusRegistry;
import app.util.CommonUtils;
import app.ui.util.ToastUtils;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<T extends BasePresenter> extends AbstractSimpleActivity implements BaseView {
  public T presenter;

  @Override
  public void showError(String msg) {
    // msg is not used here; the error view is attached to the context that EventBusRegistry holds,
    // passed in a WeakReference, not necessarily to this activity.
    Context context = EventBusRegistry.getInstance().getContext();
    ErrorViewHelper.attach(new WeakReference<Context>(context)).show();
  }

  @Override
  public void showToastMessage(String msg) {
    ToastUtils.makeCustomToast(this, 0, msg, 0).show();
  }

  public void showMessage(String msg) {
    showToastMessage(msg);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // initInjector runs before super.onCreate so that presenter is set by the time
    // AbstractSimpleActivity.onCreate calls initPresenter; BackgroundLibrary.inject also comes
    // first because it must be in place before setContentView inflates the layout.
    initInjector();
    CommonUtils.logWithTag(getClass().getSimpleName() + " onCreate");
    EventBusRegistry.getInstance().register(this);
    BackgroundLibrary.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    EventBusRegistry.getInstance().unregister(this);
    // Detached and nulled before the superclass unbinds views; the null check covers subclasses
    // whose initInjector set no presenter.
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
    CommonUtils.logWithTag(getClass().getSimpleName() + " onDestroy");
    super.onDestroy();
  }

  @Override
  public void initPresenter() {
    // Null when initInjector supplied no presenter; nothing is attached in that case.
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  public abstract void initInjector();

  @Override
  public void onPause() {
    super.onPause();
    CommonUtils.logWithTag(getClass().getSimpleName() + " onPause");
    MobclickAgent.onPause(BaseActivity.this);
  }

  @Override
  public void onResume() {
    super.onResume();
    CommonUtils.logWithTag(getClass().getSimpleName() + " onResume");
    MobclickAgent.onResume(BaseActivity.this);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
}
