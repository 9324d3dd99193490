/*
 * Opens an AI lesson for a course and reports progress through OpenListener, calling onStart
 * first. A course whose start time is still in the future fails at once, with no request made.
 * Otherwise the lesson details are fetched through Retrofit and RxJava, switched to the main
 * thread, and passed to one of two observers. With a presenter, the subscription is registered
 * through addDisposable and LessonObserver drops stages with an empty type. Without a presenter,
 * the subscription is not tracked, and StagesFilterObserver also gives kept stages an empty case
 * list in place of a null or empty one.
 */
package cn.com.beltalor.beltalor.inclassdemo

import android.annotation.SuppressLint
import app.http.RetrofitClient
import app.http.ErrorObserver
import app.util.AppUtils
import app.util.RxHelper
import app.util2.TimeUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import app.base.presenter.BasePresenter
import kotlin.LazyThreadSafetyMode
import java.util.Date

class AiClassOpenHelper private constructor() {

    companion object {
        /**
         * Single shared instance, created on first access under a lock.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AiClassOpenHelper() }
    }

    @SuppressLint("CheckResult")
    fun openLesson(
        presenter: BasePresenter<*>?,
        courseBean: RebuildCourseBean,
        listener: OpenListener
    ) {
        listener.onStart()
        val getCurrentTime = Date().time
        val startTime = TimeUtils.parseGmtTime(courseBean.startTime)
        val endTime = TimeUtils.parseGmtTime(courseBean.endTime)
        val localTime = (System.currentTimeMillis() - startTime) / 1000

        // Example: if startTime is one hour after the current time, onFailed gets the not-started
        // text and no request is sent.
        if (getCurrentTime < startTime){//未到上课时间
            listener.onFailed(AppUtils.getApplication().getString(R.string.tips_course_not_started))
        }else if(presenter == null){
            RetrofitClient.getInstance().apiService.getAiLessonDetails(courseBean.lessonId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(StagesFilterObserver(listener))
        }else{
            // addDisposable hands the subscription to the presenter so it can dispose of the
            // request.
            presenter.addDisposable(RetrofitClient.getInstance().apiService.getAiLessonDetails(courseBean.lessonId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(LessonObserver(listener)))
        }
    }

    interface OpenListener {
        fun onStart()
        fun onLessonLoaded(lessonDetail: AiClassLessonDetail, restStartTime: Int)
        fun onFailed(msg: String)
    }

    /**
     * Reports a lesson with no videos as a failure, otherwise removes stages whose type is empty
     * and passes the lesson on with restStartTime 0.
     */
    class LessonObserver(private val listener: OpenListener)
        : ErrorObserver<AiClassLessonDetail>() {
        override fun onNext(bean: AiClassLessonDetail) {
            if (bean.videoList.isNullOrEmpty()) {
                listener.onFailed(AppUtils.getApplication().getString(R.string.xy_error_login_failed))
            } else {
                // Walks backwards so removeAt does not shift entries not yet visited; for stages
                // [A, "", B], i=2 keeps B, i=1 removes "", and i=0 keeps A.
                var i = bean.stages.size - 1
                while (i >= 0) {
                    if (bean.stages[i].type.isEmpty()) {
                        bean.stages.removeAt(i)
                    }
                    i--
                }
                listener.onLessonLoaded(bean,0)
            }
        }

        /**
         * Any request error reports the same message as an empty video list.
         */
        override fun onError(e: Throwable) {
            listener.onFailed(AppUtils.getApplication().getString(R.string.xy_error_login_failed))
        }
    }

    /**
     * Works like LessonObserver, but every stage it keeps ends with a non-null cases list, because
     * a null or empty list is replaced with a new ArrayList.
     */
    class StagesFilterObserver(private val listener: OpenListener)
        : ErrorObserver<AiClassLessonDetail>() {
        override fun onNext(bean: AiClassLessonDetail) {
            if (bean.videoList.isNullOrEmpty()) {
                listener.onFailed(AppUtils.getApplication().getString(R.string.xy_error_login_failed))
            } else {
                var i = bean.stages.size - 1
                while (i >= 0) {
                    if (bean.stages[i].type.isEmpty()) {
                        bean.stages.removeAt(i)
                    } else {
                        val caseList = bean.stages[i].cases
                        if (caseList == null || caseList.isEmpty()) {
                            bean.stages[i].cases = ArrayList()
                        }
                    }
                    i--
                }
                listener.onLessonLoaded(bean,0)
            }
        }

        /**
         * Errors produce the same failure text as a lesson without videos.
         */
        override fun onError(e: Throwable) {
            listener.onFailed(AppUtils.getApplication().getString(R.string.xy_error_login_failed))
        }
    }
}
