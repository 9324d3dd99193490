/*
 * Binds a TimeTableFragment's views from a source view hierarchy into the fragment's fields, and
 * wires four of them to the fragment's clickListener. The constructor looks up each required view
 * by id, casts it to the field's declared type and assigns it. Views that also take clicks are
 * kept in this object's own fields so that unbind can detach their listeners later. unbind works
 * once: it clears target, nulls every fragment field and removes the four listeners, and a second
 * call throws IllegalStateException.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.IconTextView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class TimeTableFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields. It is null after unbind, which is what the
   * repeat-call check tests.
   */
  public TimeTableFragment target;

  /**
   * Each of the four view fields holds one view that got a click listener, so unbind can reach it
   * after the fragment's own field is nulled.
   */
  public View view2131363536;

  public View view2131363428;

  public View view2131361936;

  public View view2131363907;

  @UiThread
  public TimeTableFragment_ViewBinding(final TimeTableFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with a message built from this description, naming
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rebuild_tv_time_table, "field 'rebuildTextTimetable' and method 'clickListener'");
    target.rebuildTextTimetable = Utils.castView(view, R.id.rebuild_tv_time_table, "field 'rebuildTextTimetable'", TextView.class);
    view2131363536 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to doClick. The
    // anonymous class captures target, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same clickListener, which must tell the views apart from the
        // view it is passed.
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_ai_course, "field 'rebuildTextAiCourse' and method 'clickListener'");
    target.rebuildTextAiCourse = Utils.castView(view, R.id.rebuild_ai_course, "field 'rebuildTextAiCourse'", TextView.class);
    view2131363428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // Views without click handling are found and cast in one step, and no reference to them is
    // kept here.
    target.rebuildIvTimetableArc = Utils.findRequiredViewAsType(source, R.id.rebuild_tv_timetable_arc, "field 'rebuildIvTimetableArc'", ImageView.class);
    target.rebuildIvAiArc = Utils.findRequiredViewAsType(source, R.id.rebuild_tv_ai_arc, "field 'rebuildIvAiArc'", ImageView.class);
    target.topBarRL = Utils.findRequiredViewAsType(source, R.id.top_bar_rl, "field 'topBarRL'", RelativeLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv' and method 'clickListener'");
    target.arrowIv = Utils.castView(view, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    view2131361936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.time_table_history_rl, "field 'timeTableHistoryRL' and method 'clickListener'");
    target.timeTableHistoryRL = Utils.castView(view, R.id.time_table_history_rl, "field 'timeTableHistoryRL'", RelativeLayout.class);
    view2131363907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", IconTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", IconTextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusBar'", StatusBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the fragment's fields are still nulled
    // through it.
    TimeTableFragment target = this.target;
    // Calling unbind a second time throws here instead of dereferencing the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebuildTextTimetable = null;
    target.rebuildTextAiCourse = null;
    target.rebuildIvTimetableArc = null;
    target.rebuildIvAiArc = null;
    target.topBarRL = null;
    target.dateTv = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.contentView = null;
    target.arrowIv = null;
    target.fragmentContainer = null;
    target.timeTableHistoryRL = null;
    target.leftTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.statusBar = null;

    // Detaching the listeners drops their captured reference to the fragment, and nulling the
    // fields drops this binding's hold on the views.
    view2131363536.setOnClickListener(null);
    view2131363536 = null;
    view2131363428.setOnClickListener(null);
    view2131363428 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131363907.setOnClickListener(null);
    view2131363907 = null;
  }
}
