/*
 * Requests a page of the user's published books using caller-built UserBookQueryParams and gives
 * the UserBookListBean to a BookListView. The request runs through RxHelper.ioToMain and
 * handleResponse. Failures end in onBookListEmpty.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.BookListView;
import app.lesson.view.LessonContract;
import app.util.RxHelper;

/**
 * 用户书本列表请求
 */

public class UserBookListPresenter extends BasePresenter2<BookListView> implements LessonContract {

    @Override
    public void loadUserBooks(UserBookQueryParams params) {
        // The params are passed through unchanged, so all paging and filter values come from the
        // caller.
        addSubscription(apiService.pageUserBookPublishInfos(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserBookListBean>(view) {

                    @Override
                    public void onNext(UserBookListBean userBookListBean) {
                        super.onNext(userBookListBean);
                        // The bean is passed on without a null check.
                        view.showUserBookList(userBookListBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure, super.onError runs first and then the view is told through
                        // onBookListEmpty.
                        view.onBookListEmpty();

                    }
                })
        );

    }
}
