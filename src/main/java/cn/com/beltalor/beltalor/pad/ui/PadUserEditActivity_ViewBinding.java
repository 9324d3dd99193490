/*
 * Attaches the activity's clickListener to four views of a PadUserEditActivity layout, with ids
 * birthdayLl, locationLl, a literal numeric id and saveInfoTv, and removes it again in unbind.
 * Views are fetched by id from the source root and kept in fields, and each one gets a debounced
 * listener that returns the tapped view to the activity.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class PadUserEditActivity_ViewBinding implements Unbinder {
  public PadUserEditActivity target;

  public View userInfoNameView;

  public View userInfoSexView;

  public View backView;

  public View userInfoCommitView;

  @UiThread
  public PadUserEditActivity_ViewBinding(final PadUserEditActivity target, View source) {
    this.target = target;

    View view;
    // userInfoNameView holds the view with id birthdayLl and userInfoSexView the one with
    // locationLl; clickListener sees only these views, never the field names.
    view = Utils.findRequiredView(source, R.id.birthdayLl, "method 'clickListener'");
    userInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationLl, "method 'clickListener'");
    userInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    // This lookup passes a literal id instead of an R.id constant; findRequiredView treats it like
    // any other id and throws if the root has no view with it.
    view = Utils.findRequiredView(source, 2131361952, "method 'clickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveInfoTv, "method 'clickListener'");
    userInfoCommitView = view;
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

    // The order mirrors the constructor; each listener is removed while its field still points at
    // the view, and only then is the field cleared.
    userInfoNameView.setOnClickListener(null);
    userInfoNameView = null;
    userInfoSexView.setOnClickListener(null);
    userInfoSexView = null;
    backView.setOnClickListener(null);
    backView = null;
    userInfoCommitView.setOnClickListener(null);
    userInfoCommitView = null;
  }
}
