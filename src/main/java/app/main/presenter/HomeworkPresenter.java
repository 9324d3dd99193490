/*
 * Fetches the student's homework lesson list for a HomeworkLessonView by calling
 * listStudentHomeworkLessonInfo with the caller's query parameters. The request goes through
 * RxHelper's ioToMain and handleResponse transformers and is registered with addSubscription. A
 * successful list goes unchanged to showHomeworkLessons. Any error, after ErrorObserver's
 * handling, calls onLessonEmpty, so failures reach the view through the empty-state callback
 * rather than an error message.
 */
package app.main.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfoQueryParams;

import app.http.ErrorObserver;
import app.lesson.view.HomeworkLessonPresenter;
import app.lesson.view.HomeworkLessonView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

import java.util.List;

public class HomeworkPresenter extends BasePresenter2<HomeworkLessonView> implements HomeworkLessonPresenter {

    @Override
    public void loadHomeworkLessons(HomeworkLessonInfoQueryParams params) {
        addSubscription(Apis.listStudentHomeworkLessonInfo(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<HomeworkLessonInfo>>(mView) {
                    @Override
                    public void onNext(List<HomeworkLessonInfo> homeworkLessonInfos) {
                        super.onNext(homeworkLessonInfos);
                        mView.showHomeworkLessons(homeworkLessonInfos);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onLessonEmpty();
                    }
                }));
    }
}
