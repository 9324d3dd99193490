/*
 * Binds the iv_back and iv_enter views of the RebuildPadAiClassActivity layout to its
 * clickListener, passing the tapped view so that the activity can branch on it. Each view is kept
 * in a field after lookup so that unbind can remove its listener.
 */
package cn.com.beltalor.beltalor.aiclass;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class RebuildPadAiClassActivity_ViewBinding implements Unbinder {
  public RebuildPadAiClassActivity target;

  public View view2131361899;

  public View view2131361900;

  @UiThread
  public RebuildPadAiClassActivity_ViewBinding(final RebuildPadAiClassActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws if the layout lacks iv_back, so a layout mismatch shows up as soon as the
    // activity binds.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickListener'");
    view2131361899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter, "method 'clickListener'");
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the listeners, so a repeat call stops here instead of reaching
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361899.setOnClickListener(null);
    view2131361899 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
