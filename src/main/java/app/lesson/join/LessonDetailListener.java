/*
 * Connects AiClassOpenHelper's lesson-opening events to a HomeFragment. It shows loading when the
 * open starts. On failure it restores the content and shows the error. On success it navigates
 * through ARouter with a bundle that holds the lesson detail.
 */
package app.lesson.join;

import android.os.Bundle;

import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.HomeFragment;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

public class LessonDetailListener implements AiClassOpenHelper.OpenListener {
    public final HomeFragment fragment;
    public final RebuildCourseBean courseBean;

    public LessonDetailListener(HomeFragment fragment, RebuildCourseBean bean) {
        this.fragment = fragment;
        this.courseBean = bean;
    }

    @Override
    public void onLessonLoaded(AiClassLessonDetail data, int diffTime) {
        fragment.showContent();
        Bundle bundle = new Bundle();
        // The lesson id is copied from the course bean onto the detail before it is serialized, so
        // the opened screen receives it inside the "data" extra rather than only from the course.
        data.setLessonId(courseBean.getLessonId());
        bundle.putSerializable("data", data);
        bundle.putInt("diffTime", diffTime);
        bundle.putString("courseLessonId", courseBean.getCourseLessonId());
        // The ARouter path string is passed as it stands, and the target screen reads the "data",
        // "diffTime" and "courseLessonId" keys from this bundle.
        ObjectKtUtilKt.startARouter("/ai_class/1", bundle);
    }

    @Override
    public void onFailed(String error) {
        fragment.showContent();
        fragment.showError(error);
    }

    @Override
    public void onStart() {
        fragment.showLoading(false, "");
    }
}
