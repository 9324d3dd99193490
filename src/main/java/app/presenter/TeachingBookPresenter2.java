/*
 * Loads two teaching book lists for a TeachingBookView and can reload the first list on bus
 * events. Both loaders treat a null or empty list as empty and pass a non-empty list to a view
 * method for that list. reloadOnEvent subscribes to TagModel events on RxBus and calls
 * loadTeachingBooks for each event, so calling it more than once gives more than one reload per
 * event.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;

import app.base.presenter.BasePresenter2;
import app.bus.RxBus;
import app.http.ErrorObserver;
import app.lesson.view.TeachingBookPresenter;
import app.lesson.view.TeachingBookView;
import app.model.TagModel;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeachingBookPresenter2 extends BasePresenter2<TeachingBookView> implements TeachingBookPresenter {

    @Override
    public void loadTeachingBooks() {
        Disposable disposable = ApiService.listTeachingBookInfos()
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<TeachingBookBean>>(view) {
                    @Override
                    public void onNext(List<TeachingBookBean> books) {
                        if (books != null && books.size() > 0) {
                            view.showTeachingBookList(books);
                        } else {
                            view.onTeachingBookEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load asks the view to refresh, while loadPublishedBooks reports
                        // the same kind of failure as an empty list.
                        view.onTeachingBookRefresh();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void loadPublishedBooks() {
        // This is a different endpoint from loadTeachingBooks, and a non-empty result goes to
        // showTeachingBooks instead of showTeachingBookList.
        Disposable disposable = ApiService.listTeachingBooks()
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<TeachingBookBean>>(view) {
                    @Override
                    public void onNext(List<TeachingBookBean> books) {
                        if (books != null && books.size() > 0) {
                            view.showTeachingBooks(books);
                        } else {
                            view.onTeachingBookEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onTeachingBookEmpty();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void reloadOnEvent() {
        // Every TagModel event starts a new loadTeachingBooks request, and each request adds its
        // own disposable. Each call to this method adds another bus subscription.
        Disposable disposable = RxBus.getInstance().toObservable(TagModel.class).subscribe(tagModel -> loadTeachingBooks());
        addDisposable(disposable);
    }
}
