/*
 * Binds the course detail screen. It looks up 23 views by resource id in the given root, assigns
 * them to fields on the activity, and sends clicks on five of them to the activity's clickListener
 * through debouncing listeners. Those five views are also held in this object's own fields,
 * because unbind removes their listeners after the activity's fields have been cleared. unbind may
 * run once; afterwards every view field it set on the activity is null.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.widget.TitleBar;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.R;
import com.noober.background.view.BLLinearLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. The first unbind nulls this field, so a second unbind
   * throws.
   */
  public CourseDetailActivity target;

  public View view2131362487;

  public View view2131362650;

  public View view2131362172;

  public View view2131362163;

  public View view2131363147;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, 2131361933, "field 'appBar'", AppBarLayout.class);
    // This id is resolved through the R class imported from the picture library, not through a
    // numeric id like the other lookups.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, 2131363910, "field 'titleBar'", TitleBar.class);
    // A view that is both a field and a click target is looked up once and then cast to the
    // field's type. If the type does not match, the cast fails with an error that names the field.
    view = Utils.findRequiredView(source, 2131362487, "field 'ivShare' and method 'clickListener'");
    target.ivShare = Utils.castView(view, 2131362487, "field 'ivShare'", ImageView.class);
    view2131362487 = view;
    // All five click sources share clickListener, so the activity has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.courseCoverIv = Utils.findRequiredViewAsType(source, 2131362153, "field 'courseCoverIv'", ImageView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, 2131362160, "field 'courseNameTv'", TextView.class);
    target.rebuild_layout_course_live = Utils.findRequiredViewAsType(source, 2131363200, "field 'rebuild_layout_course_live'", LinearLayout.class);
    target.rebuild_iv_course_live = Utils.findRequiredViewAsType(source, 2131363141, "field 'rebuild_iv_course_live'", ImageView.class);
    target.courseStatusTv = Utils.findRequiredViewAsType(source, 2131362165, "field 'courseStatusTv'", TextView.class);
    target.courseUnitTv = Utils.findRequiredViewAsType(source, 2131362170, "field 'courseUnitTv'", TextView.class);
    target.courseLessonTv = Utils.findRequiredViewAsType(source, 2131362157, "field 'courseLessonTv'", TextView.class);
    // The app's own R class is written out in full here because the short name R refers to the
    // picture library's class.
    target.vocabularyAndSentenceLL = Utils.findRequiredViewAsType(source, cn.com.beltalor.beltalor.R.id.coursePatternLL, "field 'vocabularyAndSentenceLL'", BLLinearLayout.class);
    target.courseVocabularyTv = Utils.findRequiredViewAsType(source, 2131362173, "field 'courseVocabularyTv'", TextView.class);
    target.courseSentenceTv = Utils.findRequiredViewAsType(source, 2131362164, "field 'courseSentenceTv'", TextView.class);
    target.courseLinkRv = Utils.findRequiredViewAsType(source, 2131362158, "field 'courseLinkRv'", RecyclerView.class);
    target.courseFileRv = Utils.findRequiredViewAsType(source, 2131362156, "field 'courseFileRv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, 2131362788, "field 'mScrollView'", NestedScrollView.class);
    target.lessonStatusTipTv = Utils.findRequiredViewAsType(source, 2131362654, "field 'lessonStatusTipTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131362650, "field 'lessonLivePlayIv' and method 'clickListener'");
    target.lessonLivePlayIv = Utils.castView(view, 2131362650, "field 'lessonLivePlayIv'", ImageView.class);
    view2131362650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.coverShadowView = Utils.findRequiredView(source, 2131362175, "field 'coverShadowView'");
    view = Utils.findRequiredView(source, 2131362172, "field 'courseVocabularyLL' and method 'clickListener'");
    target.courseVocabularyLL = Utils.castView(view, 2131362172, "field 'courseVocabularyLL'", LinearLayout.class);
    view2131362172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362163, "field 'courseSentenceLL' and method 'clickListener'");
    target.courseSentenceLL = Utils.castView(view, 2131362163, "field 'courseSentenceLL'", LinearLayout.class);
    view2131362163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363147, "field 'rebuildIvEvaluate' and method 'clickListener'");
    target.rebuildIvEvaluate = Utils.castView(view, 2131363147, "field 'rebuildIvEvaluate'", ImageView.class);
    view2131363147 = view;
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
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so this binding is already marked as cleared
    // when the clearing starts.
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.titleBar = null;
    target.ivShare = null;
    target.courseCoverIv = null;
    target.courseNameTv = null;
    target.rebuild_layout_course_live = null;
    target.rebuild_iv_course_live = null;
    target.courseStatusTv = null;
    target.courseUnitTv = null;
    target.courseLessonTv = null;
    target.vocabularyAndSentenceLL = null;
    target.courseVocabularyTv = null;
    target.courseSentenceTv = null;
    target.courseLinkRv = null;
    target.courseFileRv = null;
    target.mScrollView = null;
    target.lessonStatusTipTv = null;
    target.lessonLivePlayIv = null;
    target.coverShadowView = null;
    target.courseVocabularyLL = null;
    target.courseSentenceLL = null;
    target.rebuildIvEvaluate = null;

    // The listeners are detached last, using this object's own references, because the activity's
    // fields are already null at this point.
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
    view2131362172.setOnClickListener(null);
    view2131362172 = null;
    view2131362163.setOnClickListener(null);
    view2131362163 = null;
    view2131363147.setOnClickListener(null);
    view2131363147 = null;
  }
}
