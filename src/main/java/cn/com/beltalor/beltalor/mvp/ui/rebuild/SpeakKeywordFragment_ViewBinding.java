/*
 * Gives three views of SpeakKeywordFragment debounced listeners that all call its clickListener,
 * and stores those views so that unbind can remove the listeners again. No fragment field is
 * assigned.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SpeakKeywordFragment_ViewBinding implements Unbinder {
  public SpeakKeywordFragment target;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  /**
   * Each ID must be present in source; findRequiredView throws IllegalStateException otherwise.
   * The tapped view is passed through, so clickListener must branch on its ID.
   */
  @UiThread
  public SpeakKeywordFragment_ViewBinding(SpeakKeywordFragment target, View source) {
    // target is read by the listeners only when a click happens, not captured as a copy of any
    // state.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363178, "method 'clickListener'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363168, "method 'clickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363177, "method 'clickListener'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is valid once; after target is nulled, another call throws.
    SpeakKeywordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
