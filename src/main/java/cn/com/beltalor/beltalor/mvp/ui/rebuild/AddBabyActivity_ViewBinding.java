/*
 * Wires two views of an AddBabyActivity, found by id in a source hierarchy, to the activity's
 * clickListener without assigning them to any activity field. The views are kept only in this
 * binding so unbind can detach both listeners. unbind throws IllegalStateException if called after
 * the bindings were cleared.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class AddBabyActivity_ViewBinding implements Unbinder {
  public AddBabyActivity target;

  public View view2131363019;

  public View view2131361868;

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.pwdVisibleTv, "method 'clickListener'");
    view2131363019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_text, "method 'clickListener'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy and the null check make unbind single-use.
    AddBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363019.setOnClickListener(null);
    view2131363019 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
