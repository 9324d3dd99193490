/*
 * Finds the title bar and the student list in the given root by resource id and stores them on the
 * activity. unbind clears both fields and throws if called again. Binding fails immediately if
 * either view is missing, because both lookups are required.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.widget.TitleBar;

public class ChangeBabyActivity_ViewBinding implements Unbinder {
  public ChangeBabyActivity target;

  @UiThread
  public ChangeBabyActivity_ViewBinding(ChangeBabyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, 2131363910, "field 'titleBar'", TitleBar.class);
    target.babyRv = Utils.findRequiredViewAsType(source, 2131361953, "field 'babyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.babyRv = null;
  }
}
