/*
 * Loads the home page's picture books through getHomePagePictureBooks and passes the list to
 * PadPictureBookView. If the request fails, it calls onPictureBookEmpty instead.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.PadPictureBookPresenter;
import app.lesson.view.PadPictureBookView;
import app.util.RxHelper;

import java.util.List;

public class PictureBookPresenter2  extends BasePresenter2<PadPictureBookView> implements PadPictureBookPresenter {

    @Override
    public void loadPictureBooks() {
        // The request takes no arguments. The subscription is registered with addDisposable like
        // the others.
        addDisposable(mCloudApis.getHomePagePictureBooks()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<PadPictureBookBean>>(view){

                    @Override
                    public void onNext(List<PadPictureBookBean> padPictureBookBeans) {
                        super.onNext(padPictureBookBeans);
                        // The list is passed as it is, so an empty list still goes to
                        // showPictureBooks rather than to onPictureBookEmpty.
                        view.showPictureBooks(padPictureBookBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failure is shown to the view as an empty shelf, with no error message.
                        view.onPictureBookEmpty();
                    }
                }));
    }
}
