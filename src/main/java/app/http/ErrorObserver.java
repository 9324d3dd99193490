/*
 * RxJava observer whose onNext and onComplete do nothing and whose onError reports only selected
 * failures to an optional BaseView. Without a view, every error is dropped. A server exception
 * with code 402 shows an empty error, and an UnknownHostException shows the internet_error string
 * resource as a toast. Other errors produce no output.
 */
package app.http;

import app.util.AppUtils;
import app.base.view.BaseView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.http.exception.HttpServerException;

import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public class ErrorObserver<T> extends DisposableObserver<T> {

    public BaseView errorView;

    public boolean retried = false;

    public ErrorObserver() {

    }

    /**
     * Passing null here, or using the no-argument constructor, makes onError return at once for
     * every error.
     */
    public ErrorObserver(BaseView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        if (errorView == null) return;
        if (e instanceof HttpServerException) {
            int code = ((HttpServerException) e).getCode();
            // A 402 from HttpServerException calls showError with an empty message and ends
            // handling.
            if (code == 402) {
                errorView.showError("");
                return;
            }
        }
        if (e instanceof HttpException) {
            if (!retried) {
            }
        } else if (e instanceof UnknownHostException) {
            // 域名解析异常
            errorView.showToastMessage(AppUtils.getApplication().getString(R.string.internet_error));
            return;
        }
    }

    @Override
    public void onComplete() {
    }

}
