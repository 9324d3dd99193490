/*
 * Holds two separate startup tasks for a ToggleView: saving the chosen language on the server and
 * clearing the local cache. saveLanguage sends a one-entry map to cacheUserLanguage, reporting
 * success as onToggleOff and failure as onToggleOn. initApp clears the cache off the main thread
 * and then posts a new Score on RxBus, so subscribers learn that the clear has finished.
 */
package app.presenter;

import android.content.Context;

import app.base.presenter.BasePresenter2;
import app.bus.RxBus;
import app.http.ErrorObserver;
import app.lesson.view.TogglePresenter;
import app.lesson.view.ToggleView;
import app.model.entity.Score;
import app.util.RxHelper;
import io.reactivex.Observable;
import util.CacheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化应用
 */

public class AppInitPresenter extends BasePresenter2<ToggleView> implements TogglePresenter {

    @Override
    public void saveLanguage(String language) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("language", language);
        addSubscription(apiService.cacheUserLanguage(hashMap)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {
                    @Override
                    public void onNext(Object stringBaseResponse) {
                        // super.onNext is not called here, and the response value is not read.
                        view.onToggleOff();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onToggleOn();
                    }
                })
        );
    }

    @Override
    public void initApp(Context context) {

        // The emitter sends one "next" value and never calls onComplete. An exception thrown by
        // clearCache inside create is routed to onError.
        addSubscription(Observable.<String>create(emitter -> {
            CacheUtils.clearCache(context);
            emitter.onNext("next");
        }).compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<String>(view) {


                    @Override
                    public void onNext(String stringBaseResponse) {
                        Score score = new Score();
                        RxBus.getInstance().post(score);
                    }

                    // Errors from the cache clear are swallowed, with no super.onError and no view
                    // call, so no Score is posted.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }));
    }

}
