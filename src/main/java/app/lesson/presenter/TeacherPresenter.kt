/*
 * Issues three independent requests for a TeacherView: foreign teachers by id, courseware by
 * category, and saving a learning record. Each chain passes through RxHelper's io-to-main and
 * response-handling transformers and registers its subscription with addDisposable. Each chain
 * also reports through a matching pair of view methods after calling the ErrorObserver super
 * method. The two calls that send a body serialize it with a fresh Gson and the inherited
 * mediaType.
 */
package app.lesson.presenter

import app.base.presenter.BasePresenter2
import app.http.ErrorObserver
import app.lesson.contract.TeacherContract
import app.lesson.contract.TeacherView
import app.util.RxHelper
import cn.com.beltalor.beltalor.bean.CourseResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.ForeignTeacherBean
import cn.com.beltalor.beltalor.bean.rebuild.IdBean
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam
import com.google.gson.Gson
import okhttp3.RequestBody

class TeacherPresenter : BasePresenter2<TeacherView>(), TeacherContract {

    fun loadForeignTeachers(teacherId: Long) {
        // The API takes a list of ids, so the single teacherId is wrapped in a one-element list,
        // e.g. 42 becomes IdBean([42]).
        val ids = mutableListOf(teacherId)
        // The JSON text is wrapped with the inherited mediaType, so the request carries that
        // content type.
        val requestBody = RequestBody.create(
            mediaType,
            Gson().toJson(IdBean(ids))
        )
        addDisposable(
            beltaLorApi.getForeignTeachersByIds(requestBody)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(object : ErrorObserver<List<ForeignTeacherBean>>(view) {
                    override fun onNext(list: List<ForeignTeacherBean>) {
                        super.onNext(list)
                        view.showTeachers(list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showTeachersError()
                    }
                })
        )
    }

    /**
     * The three strings go to the API unchanged; nothing here checks them, so empty values are
     * sent as they are.
     */
    fun loadCourseResources(lessonId: String, meetingId: String, type: String) {
        addDisposable(
            beltaLorApi.listLessonCoursewareByCategory(
                lessonId,
                meetingId,
                type
            )
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(object : ErrorObserver<List<CourseResourceBean>>(view) {
                    override fun onNext(list: List<CourseResourceBean>) {
                        super.onNext(list)
                        view.showCourseResources(list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showCourseResourcesError()
                    }
                })
        )
    }

    fun saveLearningRecord(data: SaveLearningRecordParam?) {
        // data may be null; Gson serializes a null object as the text null, and that text becomes
        // the body.
        val requestBody = RequestBody.create(
            mediaType,
            Gson().toJson(data)
        )
        addDisposable(
            beltaLorApi.saveLearningRecordSimple(requestBody)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(object : ErrorObserver<Boolean>(view) {
                    // A false flag is still delivered through showSaveResult; showSaveError
                    // follows only from onError.
                    override fun onNext(success: Boolean) {
                        super.onNext(success)
                        view.showSaveResult(success)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showSaveError()
                    }
                })
        )
    }
}
