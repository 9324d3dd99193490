/*
 * Shows current learning resources as a list of CurrentLearningResourceBean; an empty result has
 * its own callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import app.base.view.BaseView;

import java.util.List;

public interface CurrentLearningView extends BaseView {
    void showCurrentResources(List<CurrentLearningResourceBean> data);

    void onCurrentResourcesEmpty();
}
