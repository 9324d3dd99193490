/*
 * Dialog fragment template that inflates the subclass's layout, binds it with ButterKnife and then
 * calls initViews, all within onCreateView. It releases the binding in onDestroyView. show first
 * removes this instance from the manager so that it can be shown again.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AbstractSimpleDialogFragment extends DialogFragment {
  public Unbinder unbinder;
  public View view;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the framework attaches the returned view itself.
    view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    initViews();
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

  /**
   * get LayoutId
   */
  public abstract int getLayoutId();

  /**
   * initViews
   */
  public abstract void initViews();

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // Removing first keeps a repeat show on the same instance from adding a fragment that is
      // already added; any exception, such as one from committing after state is saved, is printed
      // and the dialog is not shown.
      manager.beginTransaction().remove(this).commit();
      super.show(manager, tag);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
