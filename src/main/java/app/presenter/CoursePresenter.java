/*
 * Drives a course detail screen. It loads a lesson's target, its detail, the courseware resources
 * for one category, the last viewed page and the current user's homework answer, and it saves
 * learning records. Every method builds one ApiService call, passes it through RxHelper's
 * transformers, forwards the result to a CourseDetailView callback and hands the subscription to
 * addDisposable. Failures go first through the base ErrorObserver handling and then to an error
 * callback chosen for that method. The methods keep no state of their own between calls.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.rebuild.LastPageNumBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.CourseDetailView;
import app.lesson.view.ProductListPresenter;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class CoursePresenter extends BasePresenter2<CourseDetailView> implements ProductListPresenter {

    @Override
    public void loadCourseTarget(String id) {
        // The lesson is fetched by id, and a failure calls showTargetError without the exception
        // message.
        Disposable disposable = ApiService.getLessonById(id)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<CourseTargetBean>(view) {
                    @Override
                    public void onNext(CourseTargetBean bean) {
                        view.showCourseTarget(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showTargetError();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void loadCourse(String courseId) {
        // Here handleResponse is composed before ioToMain, the reverse of the other methods in
        // this class. On success the detail still goes to showRebuildCourse, and on failure the
        // error message goes to showCourseError.
        Disposable disposable = ApiService.getLessonDetail(courseId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<RebuildCourseBean>(view) {
                    @Override
                    public void onNext(RebuildCourseBean courseBean) {
                        view.showRebuildCourse(courseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showCourseError(e.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadResources(String courseId, String itemId) {
        // The third category argument is always passed as an empty string from this method.
        Disposable disposable = ApiService.listLessonCoursewareByCategory(courseId, itemId, "")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<CourseResourceBean>>(view) {
                    @Override
                    public void onNext(List<CourseResourceBean> list) {
                        // A null or empty list calls showEmpty, the same callback used on error.
                        // The view therefore cannot tell having no resources from a failed
                        // request.
                        if (list != null && list.size() > 0) {
                            view.showResources(list);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showEmpty();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void saveLearningRecord(SaveLearningRecordParam param) {
        // The parameter object is serialized to JSON with Gson and wrapped in a RequestBody with
        // the inherited mediaType before it is posted to saveLearningRecordSimple.
        Gson gson = new Gson();

        String paramStr = gson.toJson(param);

        RequestBody params = RequestBody.create(mediaType, paramStr);

        Disposable disposable = ApiService.saveLearningRecordSimple(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean enabled) {
                        super.onNext(enabled);
                        // The server's Boolean is forwarded as it is, while a failed request calls
                        // showSaveFailed instead.
                        view.showSaveResult(enabled);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSaveFailed();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadLastPage(String courseId, String unitId) {
        Disposable disposable = ApiService.getLastPageRecord(courseId, unitId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LastPageNumBean>(view) {
                    @Override
                    public void onNext(LastPageNumBean bean) {
                        super.onNext(bean);
                        String pageNum = bean.getLastPageNum();
                        // A missing page number, whether null, empty or the text "null" in any
                        // case, falls back to "1". For example, "NULL" becomes "1" and "7" is
                        // passed through.
                        if (pageNum == null || pageNum.isEmpty() || "null".equalsIgnoreCase(pageNum)) {
                            pageNum = "1";
                        }
                        view.showLastPageNum(pageNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLastPageError();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void loadStudentWork(String courseUnitCode, String itemId) {
        // The homework answer is looked up by course unit code and item id, and a failure passes
        // its message to showWorkError.
        Disposable disposable = ApiService.getCurrentUserHomeworkAnswerRecord(courseUnitCode, itemId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentWorkAnswerDTO>(view) {
                    @Override
                    public void onNext(StudentWorkAnswerDTO dto) {
                        super.onNext(dto);
                        view.showStudentWork(dto);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWorkError(e.getMessage());
                    }
                });

        addDisposable(disposable);
    }
}
