/*
 * Checks the server for a newer app version through the XUpdate library and reports the outcome.
 * init configures XUpdate once, with HttpUpdateEngine for the HTTP work and a failure listener
 * that forwards to the static callback. checkUpdate then installs that callback and sends the
 * check request, and VersionParser turns the JSON reply into an UpdateEntity for
 * CustomUpdatePrompter. Failure code 2004 goes to onLatest and every other failure goes to
 * onError; each shows a toast only if showToast was on. init must run before checkUpdate, and
 * since callback is static, the most recent checkUpdate decides where results go.
 */
package app.update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import app.config.ApiUrls;
import app.update.http.HttpUpdateEngine;
import app.util2.LanguageUtils;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.main.bean.VersionBean;
import cn.com.beltalor.ailearn.upgrade.CustomUpdatePrompter;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * app自动检测更新升级服务
 */
public class UpdateManager {


    public Activity activity;
    /**
     * Static so that the one listener registered in init can reach whichever callback the latest
     * checkUpdate installed.
     */
    public static UpdateCallback callback;
    public boolean showToast = false;
    public boolean notifyEnabled;
    /**
     * Theme id handed to CustomUpdatePrompter on every check; it defaults to 0 unless set.
     */
    public int promptTheme;

    public interface UpdateCallback {
        void onError(String msg);

        void onLatest();
    }

    public static void init(Application application) {
        try {
            // Requests are GETs, not limited to Wi-Fi, in non-automatic mode, with silent install
            // off and debug output on.
            XUpdate xUpdate = XUpdate.get()
                    .debug(true)
                    .isWifiOnly(false)
                    .isGet(true)
                    .isAutoMode(false)
                    .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                        @Override
                        public void onFailure(UpdateError updateError) {
                            // 2004 表示当前已是最新版本
                            if (2004 == updateError.getCode()) {
                                callback.onLatest();
                            } else {
                                // Every code other than 2004 passes the library's message on
                                // unchanged.
                                callback.onError(updateError.getMessage());
                            }
                        }
                    })
                    .supportSilentInstall(false)
                    .setIUpdateHttpService(new HttpUpdateEngine());
            xUpdate.init(application);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity is held weakly, so a pending check does not keep it alive. enabled is copied
     * when the callback is created, so changing showToast later has no effect on this callback.
     * onError can still toast after the activity is gone, because makeToast uses the application
     * context; onLatest needs the activity to load its string and stays silent without it.
     */
    private static UpdateCallback createCallback(Activity activity, final boolean enabled) {
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        return new UpdateCallback() {
            @Override
            public void onError(String msg) {
                if (enabled)
                    showToast(ref.get(), msg);
            }

            @Override
            public void onLatest() {
                Activity a = ref.get();
                if (enabled && a != null)
                    showToast(a, a.getString(R.string.not_need_upgrade));
            }
        };
    }

    public void checkUpdate() {

        // The callback is installed before the request starts, so results from this check toast
        // through this manager's activity and its showToast flag as set at this point.
        callback = createCallback(activity, showToast);
        try {
            // Overwrites any stored ignored version with an empty one before each check.
            UpdateUtils.saveIgnoreVersion(activity, "");


            // The check sends a fixed app code and version number plus the device's current
            // language code, for example "zh" under a Chinese locale. HttpUpdateEngine sends these
            // as string query parameters.
            com.xuexiang.xupdate.UpdateManager.Builder builder = XUpdate
                    .newBuild(activity)
                    .updateUrl(ApiUrls.checkVersionUrl)
                    .param("appCode", "beltalor_app_android")
                    .param("versionNum", "52")
                    .param("language", LanguageUtils.getLanguageCode(activity))
                    .updateParser(new VersionParser())
                    .updatePrompter(new CustomUpdatePrompter(activity, promptTheme))
                    .supportBackgroundUpdate(true);
            // The result is not returned here; it arrives later through the parser, the prompter
            // or the failure listener set in init.
            builder.update();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Maps the server reply onto XUpdate's entity. hasUpdate is the inverse of the isLatest flag,
     * and ignorable is the inverse of isMandatory.
     */
    public class VersionParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            try {
                JSONObject body = new JSONObject(json);
                // isNull is true both for a missing "result" key and for an explicit JSON null;
                // either case means there is no update.
                if (body.isNull("result")) {
                    return new UpdateEntity().setHasUpdate(false);
                } else {
                    JSONObject result = body.getJSONObject("result");
                    VersionBean versionBean = new Gson().fromJson(result.toString(), VersionBean.class);
                    if (versionBean != null) {
                        // Example: result {isLatest:false, isMandatory:true} gives hasUpdate true
                        // and ignorable false, which is an update the user cannot skip.
                        UpdateEntity updateEntity = new UpdateEntity()
                                .setHasUpdate(!versionBean.isIsLatest())
                                .setIsIgnorable(!versionBean.isIsMandatory())
                                .setVersionCode(versionBean.getVersionNum())
                                .setVersionName(versionBean.getVersionName())
                                .setUpdateContent(versionBean.getDescription())
                                .setDownloadUrl(versionBean.getAndroidUpdateUrl());
                        return updateEntity;
                    }
                }
            }catch (Exception e){
                // Malformed JSON and Gson errors are printed here and fall through to the null
                // return, as a null VersionBean does.
                e.printStackTrace();
            }

            return null;
        }
    }


    public static boolean isShowToast(UpdateManager updateManager) {
        return updateManager.showToast;
    }

    public static UpdateCallback getCallback() {
        return callback;
    }

    public static void showToast(Context context, String msg) {
        makeToast(context, msg);
    }


    public static Activity getActivity(UpdateManager updateManager) {
        return updateManager.activity;
    }

    /**
     * Copies its settings into a new manager in build. Any setter not called leaves its flag false
     * or promptTheme 0.
     */
    public static class Builder {

        public Activity activity;
        public boolean showToast;
        public boolean notifyEnabled;
        public int promptTheme;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setNotifyEnabled(boolean notifyEnabled) {
            this.notifyEnabled = notifyEnabled;
            return this;
        }

        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder setPromptTheme(int promptTheme) {
            this.promptTheme = promptTheme;
            return this;
        }

        public UpdateManager build() {
            UpdateManager updateManager = new UpdateManager(activity);
            updateManager.notifyEnabled = this.notifyEnabled;
            updateManager.showToast = this.showToast;
            updateManager.promptTheme = this.promptTheme;
            return updateManager;
        }
    }

    /**
     * These static setters change an existing manager and return the value just stored. A new
     * showToast value only takes effect at the next checkUpdate, because createCallback reads it
     * there.
     */
    public static boolean setShowToast(UpdateManager updateManager, boolean showToast) {
        updateManager.showToast = showToast;
        return updateManager.showToast;
    }


    public static boolean setNotifyEnabled(UpdateManager updateManager, boolean notifyEnabled) {
        updateManager.notifyEnabled = notifyEnabled;
        return updateManager.notifyEnabled;
    }

    public static int setPromptTheme(UpdateManager updateManager, int promptTheme) {
        updateManager.promptTheme = promptTheme;
        return updateManager.promptTheme;
    }


    /**
     * Always builds the toast from the application context, so it works even when the passed
     * context is null. The text is applied after the toast is created.
     */
    public static void makeToast(Context context, String str) {
        Toast toast = Toast.makeText(ByLoveEnglishApplication.getAppContext(), "", Toast.LENGTH_SHORT);
        toast.setText(str);
        toast.show();
    }

}
