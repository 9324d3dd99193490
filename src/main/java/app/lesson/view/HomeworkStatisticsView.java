/*
 * Shows answer status as a list and statistics as one HomeworkStatisticsBean, with separate
 * no-argument empty and refresh callbacks.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkStatisticsBean;
import app.base.view.BaseView;

import java.util.List;

public interface HomeworkStatisticsView extends BaseView {
    void showAnswerStatus(List<HomeworkAnswerStatusBean> data);

    void showStatistics(HomeworkStatisticsBean data);

    void onStatisticsEmpty();

    void onStatisticsRefresh();
}
