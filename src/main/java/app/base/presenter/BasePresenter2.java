package app.base.presenter;

import app.base.view.BaseView;
import app.http.ApiService;
import app.http.RetrofitClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;

/**
 * Base of every presenter: the attached view, the app's Retrofit service and the subscriptions
 * started for the view, which are disposed when the view goes.
 */
public abstract class BasePresenter2<V extends BaseView> implements BasePresenter<V> {

    public V view;
    public V mView;

    // One service, read under the field names the presenters use.
    public ApiService apiService = RetrofitClient.getInstance().getApiService();
    public ApiService mCloudApis = apiService;
    public ApiService api = apiService;
    public ApiService beltaLorApi = apiService;
    public ApiService Apis = apiService;
    public ApiService ApiService = apiService;
    public ApiService CylaFenApi = apiService;

    // JSON bodies posted with RequestBody.create(mediaType, json)
    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        unsubscribe();
        this.view = null;
        this.mView = null;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    // Subscriptions to language-change events, disposed with the others.
    public void disposablesForLanguage(Disposable disposable) {
        addDisposable(disposable);
    }

    public void unsubscribe() {
        compositeDisposable.clear();
    }
}
