package app.base.presenter;

import io.reactivex.disposables.Disposable;

/**
 * A presenter is attached to one view while the screen lives and keeps the subscriptions it starts.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();

    void addDisposable(Disposable disposable);
}
