/*
 * Wires three required views of a HomeworkFilterActivity layout (the rebuild_ic_back,
 * rebuild_ic_filter and rebuild_ic_clear icons) to the activity's clickListener, and undoes that
 * wiring in unbind. The constructor must run on the UI thread after the layout is inflated,
 * because findRequiredView throws when an id is absent from source. Each click goes through a
 * debouncing listener that drops a second click fired before the first has been released on the
 * main thread.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class HomeworkFilterActivity_ViewBinding implements Unbinder {
  public HomeworkFilterActivity target;

  public View examView;

  public View textbookView;

  public View dubbingView;

  @UiThread
  public HomeworkFilterActivity_ViewBinding(final HomeworkFilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rebuild_ic_back, "method 'clickListener'");
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_ic_filter, "method 'clickListener'");
    textbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_ic_clear, "method 'clickListener'");
    dubbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw, instead of calling setOnClickListener on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    examView.setOnClickListener(null);
    examView = null;
    textbookView.setOnClickListener(null);
    textbookView = null;
    dubbingView.setOnClickListener(null);
    dubbingView = null;
  }
}
