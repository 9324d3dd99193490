/*
 * Loads homework completion data and the current user's classes for a HomeworkCompletionView. Each
 * method sends one apiService request and passes the outcome to the view. The request goes through
 * RxHelper's ioToMain and handleResponse transforms and is subscribed with an ErrorObserver bound
 * to the view. The returned subscription is registered through the inherited addDisposable. Both
 * methods use the inherited view and apiService fields, keep no state of their own, and can be
 * called in any order.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkCompletionBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonQueryParams;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.HomeworkCompletionPresenter;
import app.lesson.view.HomeworkCompletionView;
import app.util.RxHelper;

import java.util.List;

public class HomeworkPresenter2 extends BasePresenter2<HomeworkCompletionView> implements HomeworkCompletionPresenter {

    /**
     * The params object is passed unchanged to listHomeworkLessons, and on success the whole list
     * goes to showCompletions.
     */
    public void loadHomeworkCompletions(HomeworkLessonQueryParams params) {
        addDisposable(apiService.listHomeworkLessons(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<List<HomeworkCompletionBean>>handleResponse())
                .subscribeWith(new ErrorObserver<List<HomeworkCompletionBean>>(view) {
                    @Override
                    public void onNext(List<HomeworkCompletionBean> beans) {
                        super.onNext(beans);
                        view.showCompletions(beans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view shows its
                        // empty state, so a failed load looks the same as having no completions.
                        super.onError(e);
                        view.onCompletionEmpty();
                    }
                }));
    }

    public void loadClasses() {
        addDisposable(apiService.listClassByCurrentUser("").compose(RxHelper.ioToMain())
                .compose(RxHelper.<List<ClassBean>>handleResponse())
                .subscribeWith(new ErrorObserver<List<ClassBean>>(view) {
                    @Override
                    public void onNext(List<ClassBean> classBeans) {
                        super.onNext(classBeans);
                        view.showClasses(classBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure to load classes calls onCompletionRefresh rather than an
                        // empty-state callback, after the base observer has handled the error.
                        super.onError(e);
                        view.onCompletionRefresh();
                    }
                }));
    }

}
