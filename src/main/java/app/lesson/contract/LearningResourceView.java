/*
 * Receives current learning resources as a list, or a no-argument error callback when loading
 * fails.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.view.BaseView;

import java.util.List;

/**
 * 学习资源回调
 * */

public interface LearningResourceView extends BaseView {

    void showLearningResources(List<CurrentLearningResourceBean> data);
    void showLearningResourcesError();
}
