/*
 * Connects MyFragment's views to its fields and its click handler. Each of the twelve annotated
 * fields is looked up by id in the inflated view, and each of the seven clickable ids gets a
 * debouncing listener that forwards to clickListener. Clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners; this includes back_button and
 * order_list, which have no field in the fragment. A lookup throws if a required id is missing or
 * a view has the wrong type, which stops binding partway.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public MyFragment target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  public View settingRowView;
  public View avatarView;
  public View infoEditView;
  public View recordClassView;
  public View labRowView;
  public View backButtonView;
  public View orderListView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found first, then cast to the field's type and
    // given its listener.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusBar'", StatusBarView.class);
    target.topRL = Utils.findRequiredViewAsType(source, R.id.top_rl_lab, "field 'topRL'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.setting_row, "field 'settingRow' and method 'clickListener'");
    target.settingRow = Utils.castView(view, R.id.setting_row, "field 'settingRow'", PersonCenterRowView.class);
    settingRowView = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, then passes the
    // clicked view on so clickListener can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_avatar_iv, "field 'personCenterAvatarIv' and method 'clickListener'");
    target.personCenterAvatarIv = Utils.castView(view, R.id.person_center_avatar_iv, "field 'personCenterAvatarIv'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.personCenterNickNameTv = Utils.findRequiredViewAsType(source, R.id.person_center_nick_name_tv, "field 'personCenterNickNameTv'", TextView.class);
    target.personCenterBirthTv = Utils.findRequiredViewAsType(source, R.id.person_center_birth_tv, "field 'personCenterBirthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_info_edit_tv, "field 'personInfoEditTv' and method 'clickListener'");
    target.personInfoEditTv = Utils.castView(view, R.id.person_info_edit_tv, "field 'personInfoEditTv'", ImageView.class);
    infoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.personCenterUserNameTv = Utils.findRequiredViewAsType(source, R.id.person_center_username_tv, "field 'personCenterUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_class_row, "field 'recordClassRow' and method 'clickListener'");
    target.recordClassRow = Utils.castView(view, R.id.record_class_row, "field 'recordClassRow'", PersonCenterRowView.class);
    recordClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.rebuildTextUserIPeas = Utils.findRequiredViewAsType(source, R.id.text_user_ipeas, "field 'rebuildTextUserIPeas'", TextView.class);
    target.rebuildTextCurrentLevel = Utils.findRequiredViewAsType(source, R.id.text_current_level, "field 'rebuildTextCurrentLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lab_row, "field 'labRow' and method 'clickListener'");
    target.labRow = Utils.castView(view, R.id.lab_row, "field 'labRow'", PersonCenterRowView.class);
    labRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // For back_button and order_list only a listener is bound, with no fragment field.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'clickListener'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list, "method 'clickListener'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment view field, so the fragment holds no view references after unbind.
    target.statusBar = null;
    target.topRL = null;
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

    // Detaches each listener before dropping the reference, so these views no longer call back
    // into the fragment.
    settingRowView.setOnClickListener(null);
    settingRowView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    infoEditView.setOnClickListener(null);
    infoEditView = null;
    recordClassView.setOnClickListener(null);
    recordClassView = null;
    labRowView.setOnClickListener(null);
    labRowView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
  }
}
