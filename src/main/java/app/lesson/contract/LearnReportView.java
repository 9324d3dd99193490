/*
 * Receives a learning report from LearnReportPresenterImpl, or onReportFailed when the request
 * errors.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.LearnReportBean;

import app.base.view.BaseView;

/**
 * 报告显示
 * */
public interface LearnReportView extends BaseView {

    void showReport(LearnReportBean data);

    void onReportFailed();
}
