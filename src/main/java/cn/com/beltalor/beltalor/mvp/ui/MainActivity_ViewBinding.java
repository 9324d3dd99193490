/*
 * Looks up MainActivity's navigation bar and phone-guide layout by id in the given view and
 * assigns them to its fields; unbind clears them again. findRequiredViewAsType throws if either
 * view is missing or has the wrong type.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

import com.next.easynavigation.view.EasyNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigatorBar, "field 'navigationBar'", EasyNavigationBar.class);
    target.layoutPhoneGuide = Utils.findRequiredViewAsType(source, R.id.layout_phone_guide, "field 'layoutPhoneGuide'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.layoutPhoneGuide = null;
  }
}
