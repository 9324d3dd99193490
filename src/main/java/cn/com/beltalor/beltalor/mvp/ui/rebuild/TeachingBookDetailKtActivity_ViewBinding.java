/*
 * Gives a Kotlin-side detail activity click handling only: four required views (previous,
 * play/pause, next and the `text_goto_buy` view) each get a debounced listener forwarding to the
 * activity's `clickListener`. No view is stored on the activity, so `unbind` only nulls `target`,
 * removes those four listeners and drops its own view references. A second `unbind` throws
 * `IllegalStateException`.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class TeachingBookDetailKtActivity_ViewBinding implements Unbinder {
  public TeachingBookDetailKtActivity target;

  public View viewPrevious;

  public View viewPlayOrPause;

  public View viewNext;

  public View viewPlaylist;

  @UiThread
  public TeachingBookDetailKtActivity_ViewBinding(final TeachingBookDetailKtActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is filled; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.previousTv, "method 'clickListener'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playOrPauseTv, "method 'clickListener'");
    viewPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextTv, "method 'clickListener'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_goto_buy, "method 'clickListener'");
    viewPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Null `target` marks bindings already cleared, so calling `unbind` twice fails here rather
    // than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewPlayOrPause.setOnClickListener(null);
    viewPlayOrPause = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPlaylist.setOnClickListener(null);
    viewPlaylist = null;
  }
}
