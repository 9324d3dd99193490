/*
 * Builds and starts one file download through a single RxDownload instance shared by all helpers,
 * reporting back through a ChangeListener. Callers chain setUrl, setSavePath, setSaveName and
 * setListener, then call start. The listener's onLanguageChanged gets progress, onLevelChanged
 * gets the save name on completion, and onRoleChanged gets each error text, including the checks
 * for a missing url or path.
 */
package cn.com.beltalor.beltalor.helper;

import android.content.Context;
import android.text.TextUtils;

import app.glide.ChangeListener;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import zlc.season.rxdownload2.RxDownload;

import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadHelper {
    
    public ChangeListener listener;
    public String url;
    public Context context;
    /**
     * Static and created by the first constructor call only; later helpers reuse it with the
     * limits set then.
     */
    public static RxDownload manager;
    public String savePath;
    public String saveName;
    /**
     * Applied to the status stream before threading is set, only when non-null.
     */
    public ObservableTransformer transformer;
    
    /**
     * Configures the shared instance with limits of 8 threads, 3 retries and 10 downloads.
     */
    public DownloadHelper(Context context) {
        this.context = context;
        if (manager == null) {
            RxDownload builder = RxDownload.getInstance(context);
            builder.maxThread(8);
            builder.maxRetryCount(3);
            builder.maxDownloadNumber(10);
            manager = builder;
        }
    }
    
    public DownloadHelper setUrl(String url) {
        this.url = url;
        return this;
    }
    
    public static DownloadHelper obtain(Context context) {
        return new DownloadHelper(context);
    }
    
    public DownloadHelper setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }
    
    public DownloadHelper setSaveName(String saveName) {
        this.saveName = saveName;
        return this;
    }
    
    public DownloadHelper setListener(ChangeListener listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Returns this in every case, so callers cannot tell from the result whether a download began;
     * only the listener reports failure.
     */
    public DownloadHelper start() {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onRoleChanged("url is null");
            }
            return this;
        }
        // saveName is not checked, so a null name goes straight to the download call.
        if (TextUtils.isEmpty(savePath)) {
            if (listener != null) {
                listener.onRoleChanged("path is null");
            }
            return this;
        }
        Observable<DownloadStatus> subscribe = manager.context(context).download(url, saveName, savePath);
        if (transformer != null) {
            subscribe = subscribe.compose(transformer);
        }
        // Work is subscribed on a new thread but observed on the main thread, so every listener
        // callback runs on the main thread and may touch views.
        subscribe.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new Consumer<DownloadStatus>() {
                     @Override
                     public void accept(DownloadStatus downloadStatus) throws Exception {
                         if (listener != null) {
                             listener.onLanguageChanged((int) downloadStatus.getPercentNumber());
                         }
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         if (listener != null) {
                             listener.onRoleChanged(throwable.getMessage());
                         }
                     }
                 }, new io.reactivex.functions.Action() {
                     @Override
                     public void run() throws Exception {
                         // onCompleted
                         if (listener != null) {
                             listener.onLevelChanged(saveName);
                         }
                     }
                 });
        return this;
    }
    
    
}
