/*
 * Wires sixteen views found under a source view to click handlers on a ChishengTestActivity.
 * Fourteen of them call the activity's clickListener with the clicked view cast to Button, and the
 * startRecord and stopRecord views call startRecordListener and stopRecordListener with no
 * argument. Each found view is kept in a field so unbind can detach its listener and drop the
 * reference. The constructor must run first, and unbind may run only once, since a second call
 * throws.
 */
package cn.com.beltalor.beltalor.chishengtest;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class ChishengTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the clicks; unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  public ChishengTestActivity target;

  /**
   * Each view field below holds a view whose listener unbind must clear; only the constructor
   * fills them.
   */
  public View viewEngChsBtn;

  public View viewGetMeetingInfoBtn;

  public View viewGetFairyLandToken;

  public View viewChangePaw;

  public View viewEngChsVoiceBtn;

  public View viewChsEngVoiceBtn;

  public View viewGroupPk;

  public View viewReBotBtn;

  public View viewUnFocused;

  public View viewMicOff;

  public View viewMicOn;

  public View viewCheckSeat;

  public View viewMicPick;

  public View viewConfirm;

  public View viewStopRecord;

  public View viewStartRecord;

  /**
   * Must run on the UI thread. Views are looked up in the order listed, and the first missing id
   * stops the constructor with an exception, leaving any views already found still holding their
   * listeners.
   */
  @UiThread
  public ChishengTestActivity_ViewBinding(final ChishengTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the described method if no view with
    // this id exists under source, so every id here must be present in the layout.
    view = Utils.findRequiredView(source, R.id.engChsBtn, "method 'clickListener'");
    viewEngChsBtn = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is a Button and throws IllegalStateException
        // naming doClick and clickListener if it is not, so these ids must point at Button views.
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    // All these handlers share clickListener, which receives only the clicked Button, so any
    // per-button behavior depends on what that method reads from the view.
    view = Utils.findRequiredView(source, R.id.getMeetingInfoBtn, "method 'clickListener'");
    viewGetMeetingInfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.getFairyLandToken, "method 'clickListener'");
    viewGetFairyLandToken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.changePaw, "method 'clickListener'");
    viewChangePaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.engChsVoiceBtn, "method 'clickListener'");
    viewEngChsVoiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.chsEngVoiceBtn, "method 'clickListener'");
    viewChsEngVoiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.groupPk, "method 'clickListener'");
    viewGroupPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.reBotBtn, "method 'clickListener'");
    viewReBotBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.unFocused, "method 'clickListener'");
    viewUnFocused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.micOff, "method 'clickListener'");
    viewMicOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.micOn, "method 'clickListener'");
    viewMicOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.checkSeat, "method 'clickListener'");
    viewCheckSeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.micPick, "method 'clickListener'");
    viewMicPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'clickListener'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(Utils.castParam(clicked, "doClick", 0, "clickListener", 0, Button.class));
      }
    });
    // Unlike the ones above, the record views pass nothing to the activity, so their view type is
    // not checked here.
    view = Utils.findRequiredView(source, R.id.stopRecord, "method 'stopRecordListener'");
    viewStopRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stopRecordListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.startRecord, "method 'startRecordListener'");
    viewStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startRecordListener();
      }
    });
  }

  /**
   * Releases the activity and every stored view; after this, clicks on those views no longer reach
   * the activity.
   */
  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call fails here instead of hitting the
    // null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because the anonymous listeners capture target as a final
    // parameter; nulling the field alone would leave the activity reachable from every view.
    viewEngChsBtn.setOnClickListener(null);
    viewEngChsBtn = null;
    viewGetMeetingInfoBtn.setOnClickListener(null);
    viewGetMeetingInfoBtn = null;
    viewGetFairyLandToken.setOnClickListener(null);
    viewGetFairyLandToken = null;
    viewChangePaw.setOnClickListener(null);
    viewChangePaw = null;
    viewEngChsVoiceBtn.setOnClickListener(null);
    viewEngChsVoiceBtn = null;
    viewChsEngVoiceBtn.setOnClickListener(null);
    viewChsEngVoiceBtn = null;
    viewGroupPk.setOnClickListener(null);
    viewGroupPk = null;
    viewReBotBtn.setOnClickListener(null);
    viewReBotBtn = null;
    viewUnFocused.setOnClickListener(null);
    viewUnFocused = null;
    viewMicOff.setOnClickListener(null);
    viewMicOff = null;
    viewMicOn.setOnClickListener(null);
    viewMicOn = null;
    viewCheckSeat.setOnClickListener(null);
    viewCheckSeat = null;
    viewMicPick.setOnClickListener(null);
    viewMicPick = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewStopRecord.setOnClickListener(null);
    viewStopRecord = null;
    viewStartRecord.setOnClickListener(null);
    viewStartRecord = null;
  }
}
