/*
 * Fetches the file URL for one dynamic content item by its aid and gives the ContentUrlBean to the
 * view through playContentUrl. On failure the view gets onPlaybackFinished, so playback ends
 * instead of waiting for a URL.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.ContentUrlView;
import app.util.RxHelper;

/**
 * 获取内容地址
 */

public class ContentUrlPresenter extends BasePresenter2<ContentUrlView> implements app.lesson.view.ContentUrlPresenter {

    @Override
    public void loadContentUrl(String aid) {

        addSubscription(apiService.getDynamicContentFileUrl(aid)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<ContentUrlBean>(view) {

                    @Override
                    public void onNext(ContentUrlBean cntUrlBean) {
                        super.onNext(cntUrlBean);
                        view.playContentUrl(cntUrlBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onPlaybackFinished();
                    }
                })
        );
    }
}
