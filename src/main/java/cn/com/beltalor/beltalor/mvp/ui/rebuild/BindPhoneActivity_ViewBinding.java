/*
 * Connects the phone-binding screen's views to fields on its activity and sends clicks on three
 * views to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id in the given root and assigns the typed fields. It also keeps the three clickable
 * views in its own fields, so unbind can detach their listeners later. unbind may run only once
 * after binding, and it clears both the activity's fields and those listeners.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.widget.TitleBar;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that is what makes a second
   * unbind call fail.
   */
  public BindPhoneActivity target;

  public View view2131363459;

  public View view2131363103;

  public View view2131362645;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, 2131363910, "field 'titleBar'", TitleBar.class);
    target.rebuildEditPhone = Utils.findRequiredViewAsType(source, 2131363113, "field 'rebuildEditPhone'", BLEditText.class);
    target.rebuildEditCode = Utils.findRequiredViewAsType(source, 2131363110, "field 'rebuildEditCode'", EditText.class);
    // A single lookup serves both the field and the click listener. The description names both
    // uses, so a missing view is reported against each of them.
    view = Utils.findRequiredView(source, 2131363459, "field 'rebuildTextGetCode' and method 'onViewClicked'");
    target.rebuildTextGetCode = Utils.castView(view, 2131363459, "field 'rebuildTextGetCode'", BLTextView.class);
    view2131363459 = view;
    // Every click goes through a debouncing listener before it reaches onViewClicked, which
    // filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363103, "field 'rebuildBtnBindPhone' and method 'onViewClicked'");
    target.rebuildBtnBindPhone = Utils.castView(view, 2131363103, "field 'rebuildBtnBindPhone'", BLButton.class);
    view2131363103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the activity. It is kept only here so its listener can be removed
    // during unbind.
    view = Utils.findRequiredView(source, 2131362645, "method 'onViewClicked'");
    view2131362645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rebuildEditPhone = null;
    target.rebuildEditCode = null;
    target.rebuildTextGetCode = null;
    target.rebuildBtnBindPhone = null;

    // The listeners are removed because each one captured the activity and would otherwise keep a
    // reference to it.
    view2131363459.setOnClickListener(null);
    view2131363459 = null;
    view2131363103.setOnClickListener(null);
    view2131363103 = null;
    view2131362645.setOnClickListener(null);
    view2131362645 = null;
  }
}
