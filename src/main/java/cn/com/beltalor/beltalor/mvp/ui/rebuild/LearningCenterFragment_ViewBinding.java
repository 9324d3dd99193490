/*
 * Generated Butter Knife binding for LearningCenterFragment. The constructor looks up the status
 * bar, title and tile views in the inflated source view, stores them in the fragment's fields, and
 * gives each tile a click listener that forwards to onViewClicked. The eight views that carry
 * listeners are also kept here so unbind can detach them. unbind nulls the fragment fields and
 * these references, after which the binding is spent. Construction must happen on the UI thread
 * and must come before any use of the fragment's view fields.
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
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.noober.background.view.BLFrameLayout;

public class LearningCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; when it is null, the binding has been
   * cleared.
   */
  public LearningCenterFragment target;

  public View textbookView;

  public View animeView;

  public View examView;

  public View songView;

  public View picturebookView;

  public View gameView;

  /**
   * The reading tile has no fragment field, so this reference is the only handle kept for
   * detaching its listener.
   */
  public View readingView;

  public View pkView;

  @UiThread
  public LearningCenterFragment_ViewBinding(LearningCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class; the quoted text names the member in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    // A tile that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rebuild_layout_textbook, "field 'rebuildLayoutTextbook' and method 'onViewClicked'");
    target.rebuildLayoutTextbook = Utils.castView(view, R.id.rebuild_layout_textbook, "field 'rebuildLayoutTextbook'", BLFrameLayout.class);
    textbookView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released
    // on the main thread, so a rapid second tap does not start a second navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_anime, "field 'rebuildLayoutAnime' and method 'onViewClicked'");
    target.rebuildLayoutAnime = Utils.castView(view, R.id.rebuild_layout_anime, "field 'rebuildLayoutAnime'", BLFrameLayout.class);
    animeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_exam, "field 'rebuildLayoutExam' and method 'onViewClicked'");
    target.rebuildLayoutExam = Utils.castView(view, R.id.rebuild_layout_exam, "field 'rebuildLayoutExam'", BLFrameLayout.class);
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_song, "field 'rebuildLayoutSong' and method 'onViewClicked'");
    target.rebuildLayoutSong = Utils.castView(view, R.id.rebuild_layout_song, "field 'rebuildLayoutSong'", BLFrameLayout.class);
    songView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_picturebook, "field 'rebuildLayoutPicturebook' and method 'onViewClicked'");
    target.rebuildLayoutPicturebook = Utils.castView(view, R.id.rebuild_layout_picturebook, "field 'rebuildLayoutPicturebook'", BLFrameLayout.class);
    picturebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_game, "field 'rebuildLayoutGame' and method 'onViewClicked'");
    target.rebuildLayoutGame = Utils.castView(view, R.id.rebuild_layout_game, "field 'rebuildLayoutGame'", BLFrameLayout.class);
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild_layout_pk, "field 'rebuildLayoutPk' and method 'onViewClicked'");
    target.rebuildLayoutPk = Utils.castView(view, R.id.rebuild_layout_pk, "field 'rebuildLayoutPk'", BLFrameLayout.class);
    pkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click, because the fragment declares no field for this id.
    view = Utils.findRequiredView(source, R.id.rebuild_layout_reading, "method 'onViewClicked'");
    readingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled;
    // nulling it first makes a repeated unbind throw.
    LearningCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references keeps it from holding on to a view hierarchy that is
    // being torn down.
    target.statusBar = null;
    target.textTitleCenter = null;
    target.rebuildLayoutTextbook = null;
    target.rebuildLayoutAnime = null;
    target.rebuildLayoutExam = null;
    target.rebuildLayoutSong = null;
    target.rebuildLayoutPicturebook = null;
    target.rebuildLayoutGame = null;
    target.rebuildLayoutPk = null;

    // Each listener captures the fragment, so removing it cuts the link from the view back to the
    // fragment before the stored view is released.
    textbookView.setOnClickListener(null);
    textbookView = null;
    animeView.setOnClickListener(null);
    animeView = null;
    examView.setOnClickListener(null);
    examView = null;
    songView.setOnClickListener(null);
    songView = null;
    picturebookView.setOnClickListener(null);
    picturebookView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    pkView.setOnClickListener(null);
    pkView = null;
    readingView.setOnClickListener(null);
    readingView = null;
  }
}
