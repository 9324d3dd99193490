package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 显示学习报告
 * */
public interface LearnReportPresenter extends BasePresenter<LearnReportView> {

}
