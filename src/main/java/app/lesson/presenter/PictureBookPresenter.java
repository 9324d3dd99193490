/*
 * Loads a picture book's details and its stage list for a PictureBookInfoView as two separate
 * requests that share no state. Each apiService call passes through RxHelper's ioToMain and then
 * handleResponse transformers and is registered with addDisposable. Each ends in either a show
 * callback or an error callback on the view.
 */
package app.lesson.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.StageBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.contract.PictureBookInfoPresenter;
import app.lesson.contract.PictureBookInfoView;
import app.util.RxHelper;

import java.util.List;

public class PictureBookPresenter extends BasePresenter2<PictureBookInfoView> implements PictureBookInfoPresenter {

    @Override
    public void loadStages(long pictureBookigId) {
        // Each emitted stage list goes to showStages as received. A stream error reaches
        // showStagesError only after ErrorObserver's own onError handling has run.
        addDisposable(apiService.listPictureBookStages(pictureBookigId).compose(RxHelper.ioToMain()).compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StageBean>>(view) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showStagesError();
                    }

                    @Override
                    public void onNext(List<StageBean> stageBeans) {
                        super.onNext(stageBeans);
                        view.showStages(stageBeans);
                    }
                }));

    }

    @Override
    public void loadPictureBookInfo(long pictureBookId) {

        // Follows the same pattern as loadStages, keyed by the book id. The info goes to
        // showPictureBookInfo unchanged, and a failure calls showPictureBookError after
        // ErrorObserver.onError.
        addDisposable(apiService.getPictureBookInfo(pictureBookId).compose(RxHelper.ioToMain()).compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<PictureBookInfoBean>(view) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPictureBookError();
                    }

                    @Override
                    public void onNext(PictureBookInfoBean pictureBookInfoBean) {
                        super.onNext(pictureBookInfoBean);
                        view.showPictureBookInfo(pictureBookInfoBean);
                    }
                }));
    }
}
