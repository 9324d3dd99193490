/*
 * Attaches debouncing click listeners to five views of a RebuildCourseSeriesDetailActivity
 * (backRl, rightTv, containTvNew, containerTvHot and container1Ll). All of them call the
 * activity's one clickListener(View), which must distinguish them by the view it receives. None of
 * the views is stored on the activity; this object holds them so unbind() can remove the
 * listeners. unbind() may be called once: it clears target before anything else, so a repeated
 * call throws IllegalStateException.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class RebuildCourseSeriesDetailActivity_ViewBinding implements Unbinder {
  public RebuildCourseSeriesDetailActivity target;

  /**
   * Each field below holds one click-bound view, and the names do not follow the ids: for example,
   * materialListLineView holds containTvNew and questionListLineView holds containerTvHot.
   */
  public View closeView;

  public View rightTitleBarView;

  public View materialListLineView;

  public View questionListLineView;

  public View rightMaterialListView;

  @UiThread
  public RebuildCourseSeriesDetailActivity_ViewBinding(
      final RebuildCourseSeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming clickListener if backRl is absent from source; the same
    // holds for each later id.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'clickListener'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTv, "method 'clickListener'");
    rightTitleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containTvNew, "method 'clickListener'");
    materialListLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerTvHot, "method 'clickListener'");
    questionListLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container1Ll, "method 'clickListener'");
    rightMaterialListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    RebuildCourseSeriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching each listener releases the activity that the anonymous listeners capture as
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    rightTitleBarView.setOnClickListener(null);
    rightTitleBarView = null;
    materialListLineView.setOnClickListener(null);
    materialListLineView = null;
    questionListLineView.setOnClickListener(null);
    questionListLineView = null;
    rightMaterialListView.setOnClickListener(null);
    rightMaterialListView = null;
  }
}
