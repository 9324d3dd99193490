/*
 * Binds three views of a PadTeachingMaterialActivity layout, with ids rebuild_pad_imageView_back,
 * rebuild_pad_rl_scan and rebuild_pad_rl_search, to the activity's clickListener, and releases
 * them in unbind. Each view is looked up by id, kept in a field and given a debounced listener
 * that passes the tapped view along.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class PadTeachingMaterialActivity_ViewBinding implements Unbinder {
  public PadTeachingMaterialActivity target;

  public View backView;

  public View teachingMaterialTimeView;

  public View teachingMaterialUnitView;

  @UiThread
  public PadTeachingMaterialActivity_ViewBinding(final PadTeachingMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    // backView holds rebuild_pad_imageView_back, and the next two fields hold rebuild_pad_rl_scan
    // and rebuild_pad_rl_search in that order, whatever their names suggest.
    view = Utils.findRequiredView(source, R.id.rebuild_pad_imageView_back, "method 'clickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_rl_scan, "method 'clickListener'");
    teachingMaterialTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_rl_search, "method 'clickListener'");
    teachingMaterialUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its field is cleared, since the field is the only handle
    // left to reach that view.
    backView.setOnClickListener(null);
    backView = null;
    teachingMaterialTimeView.setOnClickListener(null);
    teachingMaterialTimeView = null;
    teachingMaterialUnitView.setOnClickListener(null);
    teachingMaterialUnitView = null;
  }
}
