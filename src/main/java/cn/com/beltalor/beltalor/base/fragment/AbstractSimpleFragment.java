/*
 * Fragment template with split setup. onCreateView inflates the subclass's layout and binds views,
 * onViewCreated then calls initData, and initViews waits for Fragmentation's onLazyInitView
 * callback. The binding is released in onDestroyView, so bound fields are valid only between view
 * creation and view destruction.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AbstractSimpleFragment extends SupportFragment {
  public Unbinder unbinder;

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    // super lets the delegate handle lazy init before initViews runs.
    super.onLazyInitView(savedInstanceState);
    initViews();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();
  }

  /**
   * get LayoutId
   */
  public abstract int getLayoutId();

  /**
   * initViews
   */
  public abstract void initViews();

  /**
   * initData
   */
  public abstract void initData();
}
