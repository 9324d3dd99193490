/*
 * Dialog fragment base with a presenter. onCreate calls initInjector and initData and then
 * attaches the presenter, all before onCreateView inflates the dialog's views. onDestroyView
 * detaches and clears the presenter, and onDetach clears it again if it is still set.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.content.Context;
import android.os.Bundle;

import app.base.presenter.BasePresenter;
import app.base.view.BaseView;

public abstract class BaseDialogFragment<T extends BasePresenter> extends AbstractSimpleDialogFragment implements BaseView {
  public T presenter;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initInjector();
    initData();

    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  public void onDestroyView() {
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (presenter != null) {
      presenter = null;
    }
  }

  @Override
  public void showEmpty() {

  }

  public abstract void initInjector();

  public abstract void initData();
}
