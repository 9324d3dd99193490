/*
 * Wires ten controls of a PadTeachingBookDetailActivity layout to the activity's single
 * clickListener, from the views with ids iv_pad_audio_play, iv_pad_audio_last and
 * iv_pad_audio_next through text_goto_buy and the rebuild_pad buttons. Each control is found by id
 * under the source root, stored in its own field and given a debounced listener that hands the
 * clicked view back to the activity. Each field holds whatever view the id beside it in the
 * constructor names; for example, topBarPdfView holds text_goto_buy. unbind reverses the bindings
 * in the same order.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

public final class PadTeachingBookDetailActivity_ViewBinding implements Unbinder {
  public PadTeachingBookDetailActivity target;

  public View presentationView;

  public View topBarPdfView;

  public View topBarModuleOneView;

  public View topBarModuleTwoView;

  public View topBarModuleThereView;

  public View topBarModuleFourView;

  public View topBarCompleteView;

  public View topBarCommentView;

  public View topBarCollectionView;

  public View topBarRetractExpandView;

  @UiThread
  public PadTeachingBookDetailActivity_ViewBinding(final PadTeachingBookDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in the order listed; if an id is missing, findRequiredView throws at that point
    // and the constructor stops, leaving later fields unset while listeners already attached stay
    // in place.
    view = Utils.findRequiredView(source, R.id.iv_pad_audio_play, "method 'clickListener'");
    presentationView = view;
    // A DebouncingOnClickListener ignores a tap that arrives before clicks are re-enabled after
    // the previous one, so a quick double tap reaches clickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_goto_buy, "method 'clickListener'");
    topBarPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pad_audio_last, "method 'clickListener'");
    topBarModuleOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pad_audio_next, "method 'clickListener'");
    topBarModuleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_btn_audio, "method 'clickListener'");
    topBarModuleThereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_btn_video, "method 'clickListener'");
    topBarModuleFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_btn_ebook, "method 'clickListener'");
    topBarCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_btn_course, "method 'clickListener'");
    topBarCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_pad_btn_back, "method 'clickListener'");
    topBarCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    // This is the last of the ten bindings; adding a control means a new field, a lookup and
    // listener here, and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.rebuild_pad_text_eBook, "method 'clickListener'");
    topBarRetractExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled first, so a second call fails here instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener matters because the anonymous listeners reach the activity through
    // the captured constructor parameter, not the target field, so nulling target alone would
    // leave every view still referencing it.
    presentationView.setOnClickListener(null);
    presentationView = null;
    topBarPdfView.setOnClickListener(null);
    topBarPdfView = null;
    topBarModuleOneView.setOnClickListener(null);
    topBarModuleOneView = null;
    topBarModuleTwoView.setOnClickListener(null);
    topBarModuleTwoView = null;
    topBarModuleThereView.setOnClickListener(null);
    topBarModuleThereView = null;
    topBarModuleFourView.setOnClickListener(null);
    topBarModuleFourView = null;
    topBarCompleteView.setOnClickListener(null);
    topBarCompleteView = null;
    topBarCommentView.setOnClickListener(null);
    topBarCommentView = null;
    topBarCollectionView.setOnClickListener(null);
    topBarCollectionView = null;
    topBarRetractExpandView.setOnClickListener(null);
    topBarRetractExpandView = null;
  }
}
