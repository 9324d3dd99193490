/*
 * Fetches the current learning lesson records and forwards them to the attached LessonRecordView.
 * The request passes through RxHelper's thread and response transformers, and its subscription is
 * registered with addDisposable.
 */
package app.lesson.presenter

import app.base.presenter.BasePresenter2
import app.http.ErrorObserver
import app.lesson.contract.LessonRecordContract
import app.lesson.contract.LessonRecordView
import app.util.RxHelper
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord

class LessonRecordPresenter : BasePresenter2<LessonRecordView>(), LessonRecordContract {

    fun loadLessonRecords() {
        addDisposable(
            beltaLorApi.getCurrentLearningLessonRecords()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(object : ErrorObserver<List<LearningLessonRecord>>(view) {
                    // The ErrorObserver handling runs first through super, and only then does the
                    // view receive the list.
                    override fun onNext(list: List<LearningLessonRecord>) {
                        super.onNext(list)
                        view.showLessonRecords(list)
                    }

                    // super.onError runs before showLoadError, so the shared observer handling
                    // comes ahead of the screen's own failure state.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showLoadError()
                    }
                })
        )
    }
}
