/*
 * Loads textbooks for TeachingBookView: either the full list or one book's detail. Both requests
 * compose RxHelper.handleResponse before ioToMain, subscribe with an ErrorObserver bound to view,
 * and hand the subscription to the inherited addDisposable. Neither onNext calls ErrorObserver's
 * own onNext. Each onError calls it first and then the matching view error callback.
 */
package app.lesson.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;

import app.http.ErrorObserver;
import app.lesson.contract.TeachingBookPresenter;
import app.lesson.contract.TeachingBookView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

import java.util.List;

/**
 * 教材接口实现
 * */
public class TeachingBookPresenterImpl extends BasePresenter2<TeachingBookView> implements TeachingBookPresenter {

    /**
     * Only bookId is sent to getCurrentBookResource. The parsed detail is passed to
     * showBookDetail, and failures call showBookDetailError.
     */
    public void loadBookDetail(String id, String bookId) {
        addDisposable(apiService.getCurrentBookResource(bookId)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<TeachingBookDetailBean>(view) {

                    @Override
                    public void onNext(TeachingBookDetailBean value) {
                        view.showBookDetail(value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showBookDetailError();
                    }
                }));
    }

    public void loadTeachingBooks() {
        addDisposable(apiService.listTeachingBooks()
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<TeachingBookBean>>(view) {
                    @Override
                    public void onNext(List<TeachingBookBean> value) {
                        // A null or empty list goes to BaseView's showEmpty instead of
                        // showBookList, so showBookList always receives at least one book. For
                        // example, an empty list calls showEmpty, while a one-item list calls
                        // showBookList.
                        if (value != null && value.size() > 0) {
                            view.showBookList(value);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showBookListError();
                    }
                }));
    }
}
