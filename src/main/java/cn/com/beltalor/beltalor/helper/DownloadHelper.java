package cn.com.beltalor.beltalor.helper;

import android.content.Context;
import android.text.TextUtils;

import app.glide.ChangeListener;

import g.a.d0.f_2;
import g.a.n_2;
import g.a.t;

import p.a.a.a;

import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadHelper {
    
    public ChangeListener listener;
    public String url;
    public Context context;
    /**
     * Shared by all instances. It is built once from the context of the first instance, and later
     * contexts do not replace it.
     */
    public static a manager;
    public String savePath;
    public String saveName;
    public t transformer;
    
    public DownloadHelper(Context context) {
        this.context = context;
        // The null check means the builder values below apply only on first construction.
        if (manager == null) {
            a builder = a.a(context);
            builder.c(8);
            builder.b(3);
            builder.a(10);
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
     * Empty url or savePath is reported through onRoleChanged and no download starts. saveName is
     * passed on unchecked and may be null.
     */
    public DownloadHelper start() {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onRoleChanged("url is null");
            }
            return this;
        }
        if (TextUtils.isEmpty(savePath)) {
            if (listener != null) {
                listener.onRoleChanged("path is null");
            }
            return this;
        }
        // Start is not deduplicated: each call begins a new subscription.
        n_2<DownloadStatus> subscribe = manager.a(context).a(url, saveName, savePath);
        if (transformer != null) {
            subscribe.compose(transformer);
        }
        // The subscription is not stored, so nothing here can cancel a running download.
        subscribe.subscribeOn(g.a.j0.a.c()).observeOn(g.a.z.b.a.a())
                 .subscribe(new f_2<DownloadStatus>() {
                     @Override
                     public void accept(DownloadStatus downloadStatus) throws Exception {
                         // Each callback reads the listener field when it fires, so setListener
                         // after start redirects later events. A null listener silently drops
                         // them.
                         if (listener != null) {
                             listener.onLanguageChanged((int) downloadStatus.b());
                         }
                     }
                 }, new f_2<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         if (listener != null) {
                             // getMessage() may be null, so the listener can receive a null
                             // reason.
                             listener.onRoleChanged(throwable.getMessage());
                         }
                     }
                 }, new g.a.d0.a() {
                     @Override
                     public void run() throws Exception {
                         // onCompleted
                         if (listener != null) {
                             // Completion reports saveName, not the full path.
                             listener.onLevelChanged(saveName);
                         }
                     }
                 });
        return this;
    }
    
    
}
