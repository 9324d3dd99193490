/*
 * Resource presenter contract. It loads daily lesson counts by class type, start and end date,
 * lesson type and select, all passed as strings.
 */
package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Binds BasePresenter to ResourceView.
 */
public interface ResourcePresenter extends BasePresenter<ResourceView> {
    void loadCourseDailyCount(String classType, String startDate, String endDate, String lessonType, String select);
}
