/*
 * Drives a course-detail screen through six independent network requests: lesson target, lesson
 * detail, courseware list, saving a learning record, the last read page and the student's homework
 * answer. Each call builds an Apis observable, composes RxHelper transformers, subscribes an
 * ErrorObserver bound to mView and registers it with addSubscription. Results go to one view
 * method per request, with some values normalised first. Every onError calls super before its own
 * view callback.
 */
package app.main.presenter;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.rebuild.LastPageNumBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

import com.google.gson.Gson;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.CourseDetailPresenter;
import view.contract.CourseDetailView;

import java.util.List;

import okhttp3.RequestBody;

public class CoursePresenter extends BasePresenter2<CourseDetailView> implements CourseDetailPresenter {

    @Override
    public void loadCourseTarget(String courseId) {
        // The target bean goes straight to onCourseTarget. A failed request calls onCourseEmpty,
        // so errors reach the view as an empty course.
        addSubscription(Apis.getLessonById(courseId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<CourseTargetBean>(mView) {
                    @Override
                    public void onNext(CourseTargetBean courseTargetBean) {
                        mView.onCourseTarget(courseTargetBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onCourseEmpty();
                    }
                }));
    }

    @Override
    public void loadCourse(String unitId) {
        // handleResponse is composed before ioToMain here, the reverse of the other requests. On
        // error, the exception message, which Throwable allows to be null, is passed to
        // showCourseWarning.
        addSubscription(Apis.getLessonDetail(unitId).compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<RebuildCourseBean>(mView) {

                    @Override
                    public void onNext(RebuildCourseBean data) {
                        mView.onRebuildCourse(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showCourseWarning(t.getMessage());
                    }

                }));
    }

    @Override
    public void loadResources(String bookId, String unitId) {
        // The category argument is always an empty string. A null or empty list and a request
        // error both end in showCourseLoading, so only a list with at least one item reaches
        // onCourseResources.
        addSubscription(Apis.listLessonCoursewareByCategory(bookId, unitId, "")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<CourseResourceBean>>(mView) {
                    @Override
                    public void onNext(List<CourseResourceBean> list) {
                        // Example: an empty list fails size() > 0 and falls to the else branch,
                        // the same outcome as a null list.
                        if (list != null && list.size() > 0) {
                            mView.onCourseResources(list);
                        }else {
                            mView.showCourseLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showCourseLoading();
                    }
                }));
    }

    @Override
    public void saveLearningRecord(SaveLearningRecordParam params) {
        // Serialises params to JSON with Gson and wraps the result in a body of the inherited
        // mediaType. The server's Boolean reply goes to onCourseFlag, and a failure only calls
        // hideCourseLoading.
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
        addSubscription(Apis.saveLearningRecordSimple(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        mView.onCourseFlag(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideCourseLoading();
                    }
                }));
    }

    @Override
    public void loadLastPageNum(String taskId, String bookId) {
        addSubscription(Apis.getLastPageRecord(taskId, bookId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LastPageNumBean>(mView) {
                    @Override
                    public void onNext(LastPageNumBean t) {
                        super.onNext(t);
                        String last = t.getLastPageNum();
                        // A missing value, an empty string or the literal text "null" in any
                        // letter case all default to page "1". For example, "NULL" becomes "1",
                        // while "12" is passed on unchanged.
                        if (last == null || last.isEmpty() || "null".equalsIgnoreCase(last)) { last = "1";}
                        mView.showCourseMessage(last);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure calls onCourseDone instead of showCourseMessage, so the view
                        // gets no page number.
                        mView.onCourseDone();
                    }
                }));
    }

    @Override
    public void loadStudentWork(String taskId, String activityId) {
        // The answer record for the task and activity goes to onStudentWorkAnswer. On failure the
        // exception message, possibly null, is shown through showCourseHint.
        addSubscription(Apis.getCurrentUserHomeworkAnswerRecord(taskId, activityId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentWorkAnswerDTO>(mView) {
                    @Override
                    public void onNext(StudentWorkAnswerDTO t) {
                        super.onNext(t);
                        mView.onStudentWorkAnswer(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showCourseHint(t.getMessage());
                    }
                }));
    }
}
