/*
 * Wires the rebuild_iv_quit_link view of a PictureBookSpeakActivity to the activity's
 * clickListener(View) through a debouncing listener, without storing the view on the activity.
 * unbind() clears the target, detaches that listener and drops the held view; calling it again
 * throws IllegalStateException.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class PictureBookSpeakActivity_ViewBinding implements Unbinder {
  public PictureBookSpeakActivity target;

  /**
   * The only reference to the click-bound view, kept so unbind() can remove its listener.
   */
  public View pictureBookDialogView;

  @UiThread
  public PictureBookSpeakActivity_ViewBinding(final PictureBookSpeakActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rebuild_iv_quit_link, "method 'clickListener'");
    pictureBookDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PictureBookSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    pictureBookDialogView.setOnClickListener(null);
    pictureBookDialogView = null;
  }
}
