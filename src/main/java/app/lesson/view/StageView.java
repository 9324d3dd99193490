/*
 * Shows a list of StageBean, with onStageEmpty as the separate no-data callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.StageBean;
import app.base.view.BaseView;

import java.util.List;

public interface StageView extends BaseView {
    void showStages(List<StageBean> data);

    void onStageEmpty();
}
