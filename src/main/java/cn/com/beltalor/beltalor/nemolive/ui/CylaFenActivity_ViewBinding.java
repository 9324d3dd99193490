/*
 * Wires an already-inflated layout to a CylaFenActivity. The constructor finds each required view
 * in source and stores it in the matching activity field. For clickable views it also attaches a
 * debounced listener that forwards to the activity's clickListener. unbind undoes both steps and
 * works only once; calling it again throws. The constructor must finish before any code reads the
 * activity's view fields, because those fields stay unset until their lookup line runs.
 */
package cn.com.beltalor.beltalor.nemolive.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenMainSmallView;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenMainView;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenTopScrollView;
import cn.com.beltalor.ailearn.cylafen.ui.XyTrophyView;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLView;

/**
 * Binds the views of CylaFenActivity's layout onto the activity's fields and routes 15 clickable
 * views to target.clickListener. Each clickable view is also kept here, so unbind can detach its
 * listener.
 */
public class CylaFenActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind also treats a
   * null value here as the sign of an earlier unbind call.
   */
  public CylaFenActivity target;

  /**
   * Holds the same object as target.liveEndIv, typed as plain View. unbind nulls target.liveEndIv
   * first, so this field is then the only handle left for removing the listener. Each View field
   * below pairs with an activity field in the same way.
   */
  public View liveEndView;

  public View liveRosterShrinkExpandView;

  public View liveSpeakerView;

  public View liveMicView;

  public View liveCameraView;

  public View liveFullView;

  public View liveToolsView;

  public View liveManageView;

  public View lockView;

  public View cancelFullScreenView;

  public View exitWebView;

  public View cylaFenCloseManageView;

  public View cylaFenChangeMuteView;

  public View cylaFenShowStudentView;

  public View nextView;

  @UiThread
  public CylaFenActivity_ViewBinding(CylaFenActivity target, View source) {
    this.target = target;

    target.liveRosterCL = Utils.findRequiredViewAsType(source, R.id.live_roster_cl, "field 'liveRosterCL'", ConstraintLayout.class);
    // Reused scratch reference for each clickable view. The view is found as a plain View, stored
    // in this binding, and then cast for the activity field.
    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.live_end_iv, "field 'liveEndIv' and method 'clickListener'");
    // castView checks that the found view is an ImageView. The listener goes on the uncast
    // reference, and that same reference is kept in this binding.
    target.liveEndIv = Utils.castView(view, R.id.live_end_iv, "field 'liveEndIv'", ImageView.class);
    liveEndView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. doClick
    // passes the clicked view itself, and that view is all the single clickListener method gets to
    // tell the 15 sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the captured constructor parameter, not this.target. The listener keeps
        // calling the activity even after unbind nulls the field, until the listener itself is
        // removed.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_roster_shrink_expand_iv, "field 'liveRosterShrinkExpandIv' and method 'clickListener'");
    target.liveRosterShrinkExpandIv = Utils.castView(view, R.id.live_roster_shrink_expand_iv, "field 'liveRosterShrinkExpandIv'", ImageView.class);
    liveRosterShrinkExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Views with no click binding are only looked up, cast and stored on the activity. This
    // binding keeps no reference to them.
    target.liveMainBgView = Utils.findRequiredViewAsType(source, R.id.live_main_bg_view, "field 'liveMainBgView'", BLView.class);
    target.liveSmallView = Utils.findRequiredViewAsType(source, R.id.live_small_view, "field 'liveSmallView'", BLView.class);
    // The field name and the id differ here: id live_main_view fills cylaFenMainView. Only the id
    // is used for the lookup.
    target.cylaFenMainView = Utils.findRequiredViewAsType(source, R.id.live_main_view, "field 'cylaFenMainView'", CylaFenMainView.class);
    target.cylaFenMainSmallView = Utils.findRequiredViewAsType(source, R.id.live_main_small_view, "field 'cylaFenMainSmallView'", CylaFenMainSmallView.class);
    target.liveTopScrollView = Utils.findRequiredViewAsType(source, R.id.xy_live_top_scroll_view, "field 'liveTopScrollView'", CylaFenTopScrollView.class);
    view = Utils.findRequiredView(source, R.id.live_speaker_iv, "field 'liveSpeakerIv' and method 'clickListener'");
    target.liveSpeakerIv = Utils.castView(view, R.id.live_speaker_iv, "field 'liveSpeakerIv'", ImageView.class);
    liveSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_mic_iv, "field 'liveMicIv' and method 'clickListener'");
    target.liveMicIv = Utils.castView(view, R.id.live_mic_iv, "field 'liveMicIv'", ImageView.class);
    liveMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_camera_iv, "field 'liveCameraIv' and method 'clickListener'");
    target.liveCameraIv = Utils.castView(view, R.id.live_camera_iv, "field 'liveCameraIv'", ImageView.class);
    liveCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_full_iv, "field 'liveFullIv' and method 'clickListener'");
    target.liveFullIv = Utils.castView(view, R.id.live_full_iv, "field 'liveFullIv'", ImageView.class);
    liveFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The activity field is LiveToolsIv with a capital L, while this binding's own field is
    // liveToolsView. Renaming the activity field requires changing both lines below.
    view = Utils.findRequiredView(source, R.id.live_tools_iv, "field 'LiveToolsIv' and method 'clickListener'");
    target.LiveToolsIv = Utils.castView(view, R.id.live_tools_iv, "field 'LiveToolsIv'", ImageView.class);
    liveToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_manage_iv, "field 'liveManageIv' and method 'clickListener'");
    target.liveManageIv = Utils.castView(view, R.id.live_manage_iv, "field 'liveManageIv'", ImageView.class);
    liveManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.liveControlView = Utils.findRequiredViewAsType(source, R.id.live_control_view, "field 'liveControlView'", BLRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lock_iv, "field 'lockIv' and method 'clickListener'");
    target.lockIv = Utils.castView(view, R.id.lock_iv, "field 'lockIv'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // A LinearLayout, not an ImageView, is the click target here. Any View can take the listener,
    // so only the cast type differs from the other clickable entries.
    view = Utils.findRequiredView(source, R.id.cancel_full_screen_ll, "field 'cancelFullScreenLL' and method 'clickListener'");
    target.cancelFullScreenLL = Utils.castView(view, R.id.cancel_full_screen_ll, "field 'cancelFullScreenLL'", LinearLayout.class);
    cancelFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // webfl and web are two separate FrameLayouts, bound without listeners.
    target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webfl, "field 'webFrameLayout'", FrameLayout.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web, "field 'webContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.exitweb_btn, "field 'exitWebBtn' and method 'clickListener'");
    // exitweb_btn is cast to Button rather than ImageView, so a change in the layout's view type
    // must be mirrored here.
    target.exitWebBtn = Utils.castView(view, R.id.exitweb_btn, "field 'exitWebBtn'", Button.class);
    exitWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.cylaFenManageLayout = Utils.findRequiredViewAsType(source, R.id.xy_live_manage_layout, "field 'cylaFenManageLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.xy_live_close_manage_iv, "field 'cylaFenCloseManageIv' and method 'clickListener'");
    target.cylaFenCloseManageIv = Utils.castView(view, R.id.xy_live_close_manage_iv, "field 'cylaFenCloseManageIv'", ImageView.class);
    cylaFenCloseManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_live_change_mute_iv, "field 'cylaFenChangeMuteIv' and method 'clickListener'");
    target.cylaFenChangeMuteIv = Utils.castView(view, R.id.xy_live_change_mute_iv, "field 'cylaFenChangeMuteIv'", ImageView.class);
    cylaFenChangeMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_live_show_student_iv, "field 'cylaFenShowStudentIv' and method 'clickListener'");
    target.cylaFenShowStudentIv = Utils.castView(view, R.id.xy_live_show_student_iv, "field 'cylaFenShowStudentIv'", ImageView.class);
    cylaFenShowStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The next four views only feed activity fields. next_iv after them is the last view given a
    // listener.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.viewTrophy = Utils.findRequiredViewAsType(source, R.id.view_trophy, "field 'viewTrophy'", XyTrophyView.class);
    target.liveCurrentCountTv = Utils.findRequiredViewAsType(source, R.id.live_current_count_tv, "field 'liveCurrentCountTv'", TextView.class);
    target.liveTotalCountTv = Utils.findRequiredViewAsType(source, R.id.live_total_count_tv, "field 'liveTotalCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_iv, "field 'nextIv' and method 'clickListener'");
    target.nextIv = Utils.castView(view, R.id.next_iv, "field 'nextIv'", ImageView.class);
    nextView = view;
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
    // A local copy is needed because this.target is set to null before the activity fields are
    // cleared.
    CylaFenActivity target = this.target;
    // this.target is cleared right after the check, before any other step, so any later call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its references to the view tree.
    target.liveRosterCL = null;
    target.liveEndIv = null;
    target.liveRosterShrinkExpandIv = null;
    target.liveMainBgView = null;
    target.liveSmallView = null;
    target.cylaFenMainView = null;
    target.cylaFenMainSmallView = null;
    target.liveTopScrollView = null;
    target.liveSpeakerIv = null;
    target.liveMicIv = null;
    target.liveCameraIv = null;
    target.liveFullIv = null;
    target.LiveToolsIv = null;
    target.liveManageIv = null;
    target.liveControlView = null;
    target.lockIv = null;
    target.cancelFullScreenLL = null;
    target.webFrameLayout = null;
    target.webContainer = null;
    target.exitWebBtn = null;
    target.cylaFenManageLayout = null;
    target.cylaFenCloseManageIv = null;
    target.cylaFenChangeMuteIv = null;
    target.cylaFenShowStudentIv = null;
    target.rootView = null;
    target.viewTrophy = null;
    target.liveCurrentCountTv = null;
    target.liveTotalCountTv = null;
    target.nextIv = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // captured activity. Without this, a view that outlives the activity would keep it reachable.
    liveEndView.setOnClickListener(null);
    liveEndView = null;
    liveRosterShrinkExpandView.setOnClickListener(null);
    liveRosterShrinkExpandView = null;
    liveSpeakerView.setOnClickListener(null);
    liveSpeakerView = null;
    liveMicView.setOnClickListener(null);
    liveMicView = null;
    liveCameraView.setOnClickListener(null);
    liveCameraView = null;
    liveFullView.setOnClickListener(null);
    liveFullView = null;
    liveToolsView.setOnClickListener(null);
    liveToolsView = null;
    liveManageView.setOnClickListener(null);
    liveManageView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    cancelFullScreenView.setOnClickListener(null);
    cancelFullScreenView = null;
    exitWebView.setOnClickListener(null);
    exitWebView = null;
    cylaFenCloseManageView.setOnClickListener(null);
    cylaFenCloseManageView = null;
    cylaFenChangeMuteView.setOnClickListener(null);
    cylaFenChangeMuteView = null;
    cylaFenShowStudentView.setOnClickListener(null);
    cylaFenShowStudentView = null;
    // next_iv's view was bound last in the constructor and is the last to be detached here.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
