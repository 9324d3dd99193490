// Stand-in for XUpdate: the global update settings (http service, failure listener, request method).
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {
    private static final XUpdate instance = new XUpdate();

    Application context;
    IUpdateHttpService httpService;
    OnUpdateFailureListener failureListener;
    boolean debug;
    boolean isGet;
    /**
     * isWifiOnly, isAutoMode and supportSilentInstall are stored but not read by UpdateManager
     * here, whereas XUpdate uses them to check only on Wi-Fi and to update without a prompt.
     */
    boolean isWifiOnly;
    boolean isAutoMode;
    boolean supportSilentInstall;

    private XUpdate() {
    }

    public static XUpdate get() {
        return instance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public void init(Application application) {
        context = application;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        this.isWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        this.supportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    void fail(int code, String message) {
        if (debug) {
            Log.w("XUpdate", "update failed " + code + ": " + message);
        }
        if (failureListener != null) {
            failureListener.onFailure(new UpdateError(code, message));
        }
    }
}
