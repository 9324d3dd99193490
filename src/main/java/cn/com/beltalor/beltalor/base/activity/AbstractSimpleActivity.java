/*
 * Template activity whose onCreate runs a fixed sequence: inflate the subclass's layout, bind
 * annotated views with ButterKnife, then call initPresenter, initView and initData in that order.
 * onDestroy releases the binding once.
 */
package cn.com.beltalor.beltalor.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AbstractSimpleActivity extends SupportActivity {
  public Unbinder unbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must exist before ButterKnife.bind, and the init hooks run after binding so that they
    // can use the bound fields.
    setContentView(getLayoutId());
    unbinder = ButterKnife.bind(this);
    initPresenter();
    initView();
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  /**
   * initPresenter
   */
  public abstract void initPresenter();

  /**
   * get LayoutId
   */
  public abstract int getLayoutId();

  /**
   * initView
   */
  public abstract void initView();

  /**
   * initData
   */
  public abstract void initData();

}
