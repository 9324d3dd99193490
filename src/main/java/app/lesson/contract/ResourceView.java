/*
 * Receives resource lists of CurrentLearningResourceBean items, or a no-argument error callback
 * when loading fails.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.view.BaseView;

import java.util.List;

public interface ResourceView extends BaseView {

    void showResourcesError();
    void showResources(List<CurrentLearningResourceBean> results);
}
