/*
 * Attaches debounced click handlers on three views of a fragment layout to the fragment's
 * clickListener. The constructor throws if source lacks any of the three ids. unbind then works
 * once, removing the three listeners, and throws IllegalStateException on any later call.
 */
package cn.com.beltalor.beltalor.nemolive.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

/**
 * Binds three views of CylaFenStudentFragment's layout to clickListener only. No fields on the
 * fragment are set.
 */
public final class CylaFenStudentFragment_ViewBinding implements Unbinder {
  public CylaFenStudentFragment target;

  /**
   * Holds the all-unmute view; the next two fields hold the all-mute and arrange-seat views, in
   * that order. Only unbind reads them.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  @UiThread
  public CylaFenStudentFragment_ViewBinding(CylaFenStudentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.studentListAllUnMuteIv, "method 'clickListener'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, so nulling this.target in unbind does not stop
        // these calls; removing the listeners does.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.studentListAllMuteIv, "method 'clickListener'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.studentListArrangeSeatIv, "method 'clickListener'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * No local copy of target is taken here, because no fragment fields need clearing.
   */
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
