/*
 * Routes clicks on one view of the gallery screen to the activity's clickListener through a
 * debouncing listener. It keeps that view so unbind can remove the listener again. Binding fails
 * immediately if the root lacks the view.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BookGalleryActivity_ViewBinding implements Unbinder {
  public BookGalleryActivity target;

  public View view2131363212;

  @UiThread
  public BookGalleryActivity_ViewBinding(final BookGalleryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363212, "method 'clickListener'");
    view2131363212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener drops its captured reference to the activity.
    view2131363212.setOnClickListener(null);
    view2131363212 = null;
  }
}
