/*
 * Builds a one-day time window around a timestamp, optionally narrowed to one class, and requests
 * either the regular or the AI lesson page for that window. The window comes from the local year
 * and day-of-year of the timestamp, is formatted as UTC ISO-8601 strings and is placed in a
 * CourseListRequest. The result goes to CourseListView.showCourses, and an error is shown as a
 * message.
 */
package app.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.request_body.CourseListRequest;
import cn.com.beltalor.beltalor.http.BaseResponse;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.CourseListView;
import app.util.RxHelper;
import app.util2.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CourseListPresenter extends BasePresenter2<CourseListView> implements app.lesson.view.CourseListPresenter {

    @Override
    public void loadCourseList(long ts, String type, String classId) {
        // The year is read from the timestamp in local time. It is then used both to find the
        // timestamp's day of the year and to turn day numbers back into millis.
        int year = Integer.parseInt(TimeUtils.formatLocalTime(ts, "yyyy"));

        int yearDay = TimeUtils.getDayOfYearInYear(ts, year);
        long start = TimeUtils.yearDayMillis(yearDay, year);
        // The end is one millisecond before the next day starts, which makes the range inclusive.
        // If yearDayMillis gives S for this day and S + 86,400,000 for the next, end is S +
        // 86,399,999.
        long end = TimeUtils.yearDayMillis(yearDay + 1, year) - 1;

        String startTime = TimeUtils.formatUtc(start, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String endTime = TimeUtils.formatUtc(end, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        CourseListRequest request = new CourseListRequest();
        request.startTime = startTime;
        request.endTime = endTime;
        // A null or empty classId leaves classIdList at the request's default, so no class filter
        // is added. Otherwise the filter is a one-element list.
        if (!TextUtils.isEmpty(classId)) {
            List<String> classIds = new ArrayList<>();
            classIds.add(classId);
            request.classIdList = classIds;
        }

        Observable<BaseResponse<RebuildCourseListBean>> coursesApi;
        // type must be non-null. Only "course", in any letter case, selects pageLessons; every
        // other value, including an empty string, selects pageAiLessons.
        if (type.equalsIgnoreCase("course")) {
            coursesApi = ApiService.pageLessons(request);
        } else {
            coursesApi = ApiService.pageAiLessons(request);
        }

        Disposable disposable = coursesApi
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<RebuildCourseListBean>(view) {
                    @Override
                    public void onNext(RebuildCourseListBean list) {
                        view.showCourses(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showCourseMessage(e.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
