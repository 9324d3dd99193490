/*
 * Connects SettingActivity's layout to its fields and click handler with ButterKnife. The
 * constructor looks up each required view and casts it into the matching field. For the seven
 * clickable views it installs a listener that forwards to clickListener, and it keeps each of
 * those views in a field here so unbind can later detach the listener. unbind may run only once;
 * after it, neither the activity fields nor the listeners refer to the views.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  public SettingActivity target;

  /**
   * Kept only so unbind can remove the listener; the target's accountRow holds the same view.
   */
  public View accountRowView;

  public View changeBabyRowView;

  public View changeLanRowView;

  public View uploadLogRowView;

  public View clearCacheRowView;

  public View aboutUsRowView;

  public View loginOutView;

  /**
   * findRequiredView throws IllegalStateException, naming the description string, if an ID is
   * absent from source, so a layout missing any of these views fails here rather than later with a
   * null field.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description names both a field and a method because this one view fills accountRow and
    // also feeds clickListener.
    view = Utils.findRequiredView(source, R.id.account_row, "field 'accountRow' and method 'clickListener'");
    target.accountRow = Utils.castView(view, R.id.account_row, "field 'accountRow'", PersonCenterRowView.class);
    accountRowView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_baby_row, "field 'changeBabyRow' and method 'clickListener'");
    target.changeBabyRow = Utils.castView(view, R.id.change_baby_row, "field 'changeBabyRow'", PersonCenterRowView.class);
    changeBabyRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_lan_row, "field 'changeLanRow' and method 'clickListener'");
    target.changeLanRow = Utils.castView(view, R.id.change_lan_row, "field 'changeLanRow'", PersonCenterRowView.class);
    changeLanRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_log_row, "field 'uploadLogRow' and method 'clickListener'");
    target.uploadLogRow = Utils.castView(view, R.id.upload_log_row, "field 'uploadLogRow'", PersonCenterRowView.class);
    uploadLogRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_row, "field 'clearCacheRow' and method 'clickListener'");
    target.clearCacheRow = Utils.castView(view, R.id.clear_cache_row, "field 'clearCacheRow'", PersonCenterRowView.class);
    clearCacheRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_row, "field 'aboutUsRow' and method 'clickListener'");
    target.aboutUsRow = Utils.castView(view, R.id.about_us_row, "field 'aboutUsRow'", PersonCenterRowView.class);
    aboutUsRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "field 'loginOutTv' and method 'clickListener'");
    target.loginOutTv = Utils.castView(view, R.id.login_out_tv, "field 'loginOutTv'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // agreementTv gets no listener here; its taps are handled by the ClickableSpans that
    // setupAgreementLinks attaches.
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
  }

  /**
   * target is cleared first, so a repeated call fails at once with IllegalStateException instead
   * of touching half-cleared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.titleBar = null;
    target.accountRow = null;
    target.changeBabyRow = null;
    target.changeLanRow = null;
    target.uploadLogRow = null;
    target.clearCacheRow = null;
    target.aboutUsRow = null;
    target.loginOutTv = null;
    target.agreementTv = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener.
    accountRowView.setOnClickListener(null);
    accountRowView = null;
    changeBabyRowView.setOnClickListener(null);
    changeBabyRowView = null;
    changeLanRowView.setOnClickListener(null);
    changeLanRowView = null;
    uploadLogRowView.setOnClickListener(null);
    uploadLogRowView = null;
    clearCacheRowView.setOnClickListener(null);
    clearCacheRowView = null;
    aboutUsRowView.setOnClickListener(null);
    aboutUsRowView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
