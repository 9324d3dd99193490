/*
 * Shows a list of CurrentLearningResourceBean, the same bean type the current learning and home
 * views receive.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import app.base.view.BaseView;

import java.util.List;

public interface LearningResourceListView extends BaseView {
    void showLearningResourceList(List<CurrentLearningResourceBean> data);

    void onLearningResourceEmpty();
}
