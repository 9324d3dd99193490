/*
 * Fetches the classes of the current user for a given school and pushes them to a ClassListView.
 * The request runs through RxHelper's thread and response transformers, and the resulting
 * subscription is handed to addDisposable from the base presenter.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.ClassListView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ClassListPresenter extends BasePresenter2<ClassListView> implements app.lesson.view.ClassListPresenter {

    @Override
    public void loadClasses(String ownerSchoolId) {
        Disposable disposable = ApiService.listClassByCurrentUser(ownerSchoolId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<ClassBean>>(view) {

                    @Override
                    public void onNext(List<ClassBean> list) {
                        super.onNext(list);
                        view.showClassList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base ErrorObserver handling, any failure is shown to the view
                        // as an empty class list rather than as an error message.
                        view.onClassListEmpty();
                    }
                });

        addDisposable(disposable);
    }
}
