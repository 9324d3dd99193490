/*
 * Loads one page of history lessons for a CourseView, keyed by the last seen id and a page size.
 * Before the page reaches the view, each record gets a display date derived from its startTime. A
 * failed request is reported to the view as an empty course list.
 */
package app.presenter

import app.base.presenter.BasePresenter2
import app.http.ErrorObserver
import app.lesson.view.CourseDetailPresenter
import app.lesson.view.CourseView
import app.util.RxHelper
import app.util2.TimeUtils
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.http.BaseSwipeResponse
import cn.com.beltalor.beltalor.request_body.BaseSwipeRequest

class RebuildCoursePresenter : BasePresenter2<CourseView>(),
    CourseDetailPresenter {

    override fun loadRebuildCourses(currentLastId: Long?, pageSize: Int) {
        // currentLastId is copied into the request even when null, and pageSize becomes listSize.
        val request = BaseSwipeRequest()
        request.currentLastId = currentLastId
        request.listSize = pageSize
        addDisposable(
            beltaLorApi.pageHistoryLessons(request)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(object :
                    ErrorObserver<BaseSwipeResponse<RebuildCourseBean>>(view) {
                    override fun onNext(response: BaseSwipeResponse<RebuildCourseBean>) {
                        // When records is null the loop is skipped, but the response is still
                        // passed to showCourseResponse.
                        response.records?.forEach {
                            // The display date is built by parsing startTime with parseGmtTime and
                            // then formatting the result with formatLocalTime in MM-dd-yyyy form,
                            // e.g. 03-15-2024 for the fifteenth of March.
                            it.currentDateTime = TimeUtils.formatLocalTime(
                                TimeUtils.parseGmtTime(it.startTime),
                                "MM-dd-yyyy"
                            )
                        }
                        view.showCourseResponse(response)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed request leaves the view in its empty state rather than showing
                        // an error-specific screen.
                        view.onCourseEmpty()
                    }
                })
        )
    }
}
