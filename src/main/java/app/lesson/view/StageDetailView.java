/*
 * Shows a list of StageDetailBean, alongside argument-free start, end and empty callbacks.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean;
import app.base.view.BaseView;

import java.util.List;

public interface StageDetailView extends BaseView {
    void showStageDetails(List<StageDetailBean> data);

    void onStageDetailStart();

    void onStageDetailEnd();

    void onStageDetailEmpty();
}
