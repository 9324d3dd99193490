/*
 * Connects a PersonCenterActivity to its inflated layout. The constructor looks up each required
 * view under source and stores it in the activity's fields. For six of those views it also
 * installs a debouncing click listener that forwards to the activity's single clickListener(View).
 * Each click-bound view is also kept in this object's own fields so unbind() can later detach its
 * listener. unbind() must run exactly once after construction: it nulls the activity's view
 * fields, removes every listener it installed and drops its own references, and a second call
 * throws.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it becomes null once unbind() has run, which is how a
   * repeated unbind is detected.
   */
  public PersonCenterActivity target;

  /**
   * The views below are held only so unbind() can remove their click listeners. Each is the same
   * object stored in the matching activity field, except extraClickView, which the activity does
   * not keep.
   */
  public View settingRowView;

  public View personInfoEditView;

  public View recordClassRowView;

  public View labRowView;

  public View extraClickView;

  public View personCenterAvatarView;

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener, because the untyped view
    // is needed for setOnClickListener and for the unbinding fields.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    view = Utils.findRequiredView(source, R.id.setting_row, "field 'settingRow' and method 'clickListener'");
    target.settingRow = Utils.castView(view, R.id.setting_row, "field 'settingRow'", PersonCenterRowView.class);
    settingRowView = view;
    // Every listener routes to the same clickListener(View), so the activity must tell the sources
    // apart from the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_avatar_iv, "field 'personCenterAvatarIv' and method 'clickListener'");
    target.personCenterAvatarIv = Utils.castView(view, R.id.person_center_avatar_iv, "field 'personCenterAvatarIv'", ImageView.class);
    personCenterAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The nickname, birth and user-name text views only fill fields and get no listener.
    target.personCenterNickNameTv = Utils.findRequiredViewAsType(source, R.id.person_center_nick_name_tv, "field 'personCenterNickNameTv'", TextView.class);
    target.personCenterBirthTv = Utils.findRequiredViewAsType(source, R.id.person_center_birth_tv, "field 'personCenterBirthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_info_edit_tv, "field 'personInfoEditTv' and method 'clickListener'");
    target.personInfoEditTv = Utils.castView(view, R.id.person_info_edit_tv, "field 'personInfoEditTv'", ImageView.class);
    personInfoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.personCenterUserNameTv = Utils.findRequiredViewAsType(source, R.id.person_center_user_name_tv, "field 'personCenterUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_class_row, "field 'recordClassRow' and method 'clickListener'");
    target.recordClassRow = Utils.castView(view, R.id.record_class_row, "field 'recordClassRow'", PersonCenterRowView.class);
    recordClassRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // rebuildTextUserIPeas and rebuildTextCurrentLevel are likewise field-only, with no click
    // handling.
    target.rebuildTextUserIPeas = Utils.findRequiredViewAsType(source, R.id.rebuild_text_user_i_peas, "field 'rebuildTextUserIPeas'", TextView.class);
    target.rebuildTextCurrentLevel = Utils.findRequiredViewAsType(source, R.id.rebuild_text_current_level, "field 'rebuildTextCurrentLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lab_row, "field 'labRow' and method 'clickListener'");
    target.labRow = Utils.castView(view, R.id.lab_row, "field 'labRow'", PersonCenterRowView.class);
    labRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Bound only for its click: no activity field receives this view, so extraClickView is the
    // sole reference used to detach it later.
    view = Utils.findRequiredView(source, 2131361956, "method 'clickListener'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared before the views are released. Clearing
    // it first makes any later unbind() call hit the exception instead of running twice.
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.settingRow = null;
    target.personCenterAvatarIv = null;
    target.personCenterNickNameTv = null;
    target.personCenterBirthTv = null;
    target.personInfoEditTv = null;
    target.personCenterUserNameTv = null;
    target.recordClassRow = null;
    target.rebuildTextUserIPeas = null;
    target.rebuildTextCurrentLevel = null;
    target.labRow = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    settingRowView.setOnClickListener(null);
    settingRowView = null;
    personInfoEditView.setOnClickListener(null);
    personInfoEditView = null;
    recordClassRowView.setOnClickListener(null);
    recordClassRowView = null;
    labRowView.setOnClickListener(null);
    labRowView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    personCenterAvatarView.setOnClickListener(null);
    personCenterAvatarView = null;
  }
}
