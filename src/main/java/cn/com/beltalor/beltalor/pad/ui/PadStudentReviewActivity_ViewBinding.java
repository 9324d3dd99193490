/*
 * Connects five clickable views of a PadStudentReviewActivity layout to that activity's
 * clickListener, and lets them be disconnected again. The constructor finds each view by id under
 * the given root, keeps it in a field, and attaches a debounced listener that passes the clicked
 * view back to the activity. unbind then detaches those listeners and clears the fields. The
 * constructor has to run first, and unbind can run only once, because a second call throws.
 */
package cn.com.beltalor.beltalor.pad.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

/**
 * 学生端-复习
 */
public final class PadStudentReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null here as its already-unbound
   * marker.
   */
  public PadStudentReviewActivity target;

  public View wordSpurView;

  public View homeworkCorrectionView;

  public View testQuestionnaireView;

  public View testGradeView;

  public View testCorrectionView;

  @UiThread
  public PadStudentReviewActivity_ViewBinding(final PadStudentReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the root passed as source has no view with this id, so every
    // listed id must exist there; the string names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.pad_iv_back, "method 'clickListener'");
    wordSpurView = view;
    // The listener captures the constructor parameter rather than the field, so all five taps go
    // to the one clickListener, which must tell them apart by the view it receives, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_answer_enlarge, "method 'clickListener'");
    homeworkCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reviewEditIv, "method 'clickListener'");
    testQuestionnaireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addRecordTv, "method 'clickListener'");
    testGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'clickListener'");
    testCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wordSpurView.setOnClickListener(null);
    wordSpurView = null;
    homeworkCorrectionView.setOnClickListener(null);
    homeworkCorrectionView = null;
    testQuestionnaireView.setOnClickListener(null);
    testQuestionnaireView = null;
    testGradeView.setOnClickListener(null);
    testGradeView = null;
    testCorrectionView.setOnClickListener(null);
    testCorrectionView = null;
  }
}
