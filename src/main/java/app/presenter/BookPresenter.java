/*
 * Backs a book-checking screen by sending two network requests through the inherited api and
 * forwarding each outcome to the inherited view. checkBook wraps the uuid in a CheckBookRequest
 * body, while getBookDetail passes the uuid directly; both register their subscription with
 * addDisposable. On failure each runs ErrorObserver's own handling first and then calls a view
 * callback, so the view always hears that the request ended.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import cn.com.beltalor.beltalor.request_body.CheckBookRequest;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.CheckBookPresenter;
import app.lesson.view.CheckBookView;
import app.util.RxHelper;

public class BookPresenter extends BasePresenter2<CheckBookView> implements CheckBookPresenter {

    @Override
    public void checkBook(String bookUuid) {
        // The uuid travels inside a request object here, rather than as a plain argument as in
        // getBookDetail.
        CheckBookRequest request = new CheckBookRequest();
        request.bookUuid = bookUuid;
        // The operators are composed handleResponse first, then ioToMain; getBookDetail uses the
        // reverse order.
        addDisposable(api.checkBookUuid(request)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<CheckBookBean>(view) {

                    @Override
                    public void onNext(CheckBookBean checkBookBean) {
                        // This onNext does not call super.onNext, so whatever ErrorObserver.onNext
                        // does is skipped for this result.
                        view.showCheckBook(checkBookBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the shared error handling, a failure is shown as an empty check.
                        view.onCheckBookEmpty();
                    }
                })
        );

    }

    @Override
    public void getBookDetail(String bookUuid) {
        addDisposable(api.getCurrentBookResource(bookUuid)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<TeachingBookDetailBean>(view) {
                    @Override
                    public void onNext(TeachingBookDetailBean teachingBookBean) {
                        super.onNext(teachingBookBean);
                        view.showTeachingBookDetail(teachingBookBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed detail load hides the check result instead of showing an empty
                        // state.
                        view.hideCheckBook();
                    }
                }));
    }
}
