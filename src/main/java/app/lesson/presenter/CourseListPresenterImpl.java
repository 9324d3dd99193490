/*
 * Requests course data for the course-list screen in two ways: by a time window sent as UTC
 * strings, and by paging from a last id and a list size. Either request can be narrowed to one
 * class id. Each request passes through apiService, the RxHelper transformers and an ErrorObserver
 * bound to view, and the subscription is handed to addDisposable; view, apiService and
 * addDisposable are inherited through BasePresenter2. Results and failures go to the matching
 * CourseListView callbacks. The two methods share no state here and can be called independently.
 */
package app.lesson.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.http.BaseSwipeResponse;
import cn.com.beltalor.beltalor.request_body.BaseSwipeRequest;
import cn.com.beltalor.beltalor.request_body.CourseListRequest;

import app.http.ErrorObserver;
import app.lesson.contract.CourseListPresenter;
import app.lesson.contract.CourseListView;
import app.util.RxHelper;
import app.util2.TimeUtils;

import app.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class CourseListPresenterImpl extends BasePresenter2<CourseListView> implements CourseListPresenter {


    /**
     * realStart comes from start's day of year through TimeUtils.yearDayStartMillis, while end is
     * formatted exactly as passed.
     */
    public void loadCourseList(long start, long end, String id) {
        long realStart = TimeUtils.yearDayStartMillis(TimeUtils.getDayOfYear(start));
        TimeUtils.yearDayStartMillis(TimeUtils.getDayOfYear(end));
        // Both bounds use the same UTC pattern, with a literal T between date and time,
        // milliseconds, and a literal Z suffix.
        String startTimeStr = TimeUtils.formatUtc(realStart, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String endTimeStr = TimeUtils.formatUtc(end, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        CourseListRequest request = new CourseListRequest();
        request.startTime = startTimeStr;
        request.endTime = endTimeStr;
        // TextUtils.isEmpty is true for both null and "". In either case classIdList keeps the
        // request's default value; otherwise it becomes a one-element list holding id.
        if (!TextUtils.isEmpty(id)) {
            List<String> list = new ArrayList<>();
            list.add(id);
            request.classIdList = list;
        }
        // ioToMain is composed before handleResponse. On error, ErrorObserver's own onError runs
        // first, and then t.getMessage(), which may be null, is passed to showCourseListError.
        addDisposable(apiService.pageLessons(request)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<RebuildCourseListBean>(view) {
                    @Override
                    public void onNext(RebuildCourseListBean list) {
                        super.onNext(list);
                        view.showCourseList(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showCourseListError(t.getMessage());
                    }
                })
        );
    }

    /**
     * 加载课程列表数据
     */
    public void loadCourseSwipe(Long currentLastId, int listSize, String classId) {
        // currentLastId and listSize are copied onto the BaseSwipeRequest unchanged. classId gets
        // the same null-or-empty handling as loadCourseList's id.
        BaseSwipeRequest request = new BaseSwipeRequest();
        request.currentLastId = currentLastId;
        request.listSize = listSize;
        if (!TextUtils.isEmpty(classId)) {
            List<String> list = new ArrayList<>();
            list.add(classId);
            request.classIdList = list;
        }
        // Here handleResponse is composed before ioToMain, the reverse of loadCourseList. Each
        // page goes to showSwipeCourses, and any error goes to showSwipeFailed, which receives no
        // cause.
        addDisposable(apiService.pageHistoryLessons(request).compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<BaseSwipeResponse<RebuildCourseBean>>(view) {
                    @Override
                    public void onNext(BaseSwipeResponse<RebuildCourseBean> course) {
                        view.showSwipeCourses(course);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showSwipeFailed();
                    }
                }));
    }
}
