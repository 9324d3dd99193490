/*
 * RxJava 2 transformers that turn server responses into plain values or HttpServerException
 * errors, plus one that subscribes on the io scheduler and delivers on the Android main thread,
 * and a helper that wraps a value in a one-shot Observable.
 */
package app.util;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.http.BaseResponse;
import cn.com.beltalor.beltalor.http.exception.HttpServerException;
import cn.com.beltalor.ailearn.main.bean.TokenBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResponse() {
        return upstream -> upstream.flatMap(response -> {
            // Success needs both code 200 and an active network at mapping time; a 200 with no
            // network still errors, carrying code 200.
            if (response.getCode() == 200 && CommonUtils.isNetworkAvailable()) {
                if (response.getResult() == null) {
                    // A null result becomes an empty string cast to T; a caller whose T is not
                    // String gets ClassCastException when it uses the value.
                    return createObservable(CommonUtils.cast(""));
                } else {
                    return createObservable(response.getResult());
                }
            } else {
                return Observable.error(new HttpServerException(response.getMessage(), response.getCode()));
            }
        });
    }

    public static ObservableTransformer<TokenBean, TokenBean> handleTokenResponse() {
        return upstream -> upstream.flatMap(tokenBean -> {
            // A token passes only with an active network and a non-empty access_token; both
            // failure paths build the error from the bean's own message and code.
            if (CommonUtils.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(tokenBean.getAccess_token())) {
                    return createObservable(tokenBean);
                } else {
                    return Observable.error(new HttpServerException(tokenBean.getMessage(), tokenBean.getCode()));
                }
            } else {
                return Observable.error(new HttpServerException(tokenBean.getMessage(), tokenBean.getCode()));
            }
        });
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> createObservable(T t) {
        // Emits t once and completes; an exception thrown during emission goes to onError.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
