/*
 * Loads one teaching book's detail by uuid and shows it, or passes the error message to the view
 * after ErrorObserver's handling.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.TeachingBookDetailView;
import app.util.RxHelper;

public class TeachingBookPresenter extends BasePresenter2<TeachingBookDetailView> implements app.lesson.view.TeachingBookDetailPresenter {
    @Override
    public void getBookDetail(String bookId, String bookUuid) {
        // bookId is not used; only bookUuid reaches the api. The operators are composed
        // handleResponse first, then ioToMain.
        addDisposable(api.getCurrentBookResource(bookUuid)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<TeachingBookDetailBean>(view) {
                    @Override
                    public void onNext(TeachingBookDetailBean teachingBookDetailBean) {
                        // onNext skips super.onNext and goes straight to the view.
                        view.showBookDetail(teachingBookDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBookDetailMessage(e.getMessage());
                    }
                })
        );
    }
}
