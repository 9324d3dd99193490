/*
 * Wires fourteen views of the main pad screen to one PadMainActivity method. The constructor finds
 * each required view under source, keeps it in a field and gives it a debouncing listener that
 * calls target.clickListener with the clicked view. unbind reverses this, dropping the activity
 * reference and every listener, and throws if it runs a second time. All callbacks go to the same
 * clickListener, so the activity has to tell the views apart by the View it receives.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import cn.com.beltalor.beltalor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PadMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it only as a marker that the bindings are
   * still live, because the listeners hold target directly.
   */
  public PadMainActivity activity;

  /**
   * Each view field keeps one view found in the constructor so that unbind can reach it again to
   * clear its listener.
   */
  public View view2131362531;

  public View view2131363307;

  public View view2131363869;

  public View view2131362534;

  public View view2131363293;

  public View view2131363868;

  public View view2131363246;

  public View view2131363247;

  public View view2131363243;

  public View view2131363873;

  public View view2131363872;

  public View view2131362862;

  public View view2131362608;

  public View view2131362610;

  /**
   * Runs on the UI thread and repeats the same steps for each of the fourteen views: look it up,
   * store it, attach a listener. If any lookup fails the constructor throws, and the views bound
   * before it keep their listeners because no cleanup runs.
   */
  @UiThread
  public PadMainActivity_ViewBinding(PadMainActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source's hierarchy.
    // The string names the bound method for that error message.
    view = Utils.findRequiredView(source, 2131362531, "method 'clickListener'");
    view2131362531 = view;
    // DebouncingOnClickListener swallows clicks that follow too quickly after an accepted one, so
    // rapid taps run clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor parameter captured by the anonymous class, not the activity field,
        // so nulling that field in unbind does not stop these calls.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363307, "method 'clickListener'");
    view2131363307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // From here on the id is given as an R.id constant instead of a literal. Only this argument
    // drives the lookup; the name of the field that receives the view has no effect on it.
    view = Utils.findRequiredView(source, R.id.rebuild_pad_ll_vocabulary_recite, "method 'clickListener'");
    view2131363869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_ll_weclome, "method 'clickListener'");
    view2131362534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pad_main_ipeas, "method 'clickListener'");
    view2131363293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_ll_class, "method 'clickListener'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_card_preview, "method 'clickListener'");
    view2131363246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_card_review, "method 'clickListener'");
    view2131363247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_card_comment, "method 'clickListener'");
    view2131363243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_tv_bookcase_all, "method 'clickListener'");
    view2131363873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_tv_book_store, "method 'clickListener'");
    view2131363872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pad_main_scan, "method 'clickListener'");
    view2131362862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_tv_class, "method 'clickListener'");
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_tv_comment_num, "method 'clickListener'");
    view2131362610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Releases the bindings made by the constructor and may be called only once.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      // A second call ends here, because the first call set activity to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first; this null is the only record that unbind has already run.
    activity = null;

    // Removing the listener drops the view's path to the captured target, so the view no longer
    // keeps the activity reachable or calls into it. The field is then nulled as well.
    view2131362531.setOnClickListener(null);
    view2131362531 = null;
    view2131363307.setOnClickListener(null);
    view2131363307 = null;
    view2131363869.setOnClickListener(null);
    view2131363869 = null;
    view2131362534.setOnClickListener(null);
    view2131362534 = null;
    view2131363293.setOnClickListener(null);
    view2131363293 = null;
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
    view2131363246.setOnClickListener(null);
    view2131363246 = null;
    view2131363247.setOnClickListener(null);
    view2131363247 = null;
    view2131363243.setOnClickListener(null);
    view2131363243 = null;
    view2131363873.setOnClickListener(null);
    view2131363873 = null;
    view2131363872.setOnClickListener(null);
    view2131363872 = null;
    view2131362862.setOnClickListener(null);
    view2131362862 = null;
    view2131362608.setOnClickListener(null);
    view2131362608 = null;
    view2131362610.setOnClickListener(null);
    view2131362610 = null;
  }
}
