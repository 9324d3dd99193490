package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 课程列表获取对外接口
 * */
public interface CourseListPresenter extends BasePresenter<CourseListView> {


}
