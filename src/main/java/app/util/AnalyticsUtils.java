/*
 * Reports named analytics events and the logged-in user to two SDKs, MobclickAgent and
 * AnalysysAgent, using the Application from AppUtils. trackEvent always logs the event locally but
 * forwards it only when the API base URL matches one fixed address. setUserProfile binds the
 * current user and device to the Analysys identity, and resetAnalytics clears it.
 */
package app.util;

import com.analysys.AnalysysAgent;
import com.umeng.analytics.MobclickAgent;

import app.config.ApiUrls;
import app.glide.UserSession;

import app.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    public static void trackEvent(String event, Map<String, Object> properties) {

        // A null or empty map is treated the same as no properties, both for this log line and for
        // the SDK calls chosen below.
        if (properties != null && properties.size() > 0) {
            LogUtil.logInfo("upload-event", event + "/" + properties.toString());
        } else {
            LogUtil.logInfo("upload-event", event);
        }

        // Only report events against the production server
        if (!"https://api.backend.example/".equalsIgnoreCase(ApiUrls.baseUrl)) {
            return;
        }

        if (properties != null && properties.size() > 0) {
            MobclickAgent.onEventObject(AppUtils.getApplication(), event, properties);

            AnalysysAgent.track(AppUtils.getApplication(), event, properties);
        } else {
            MobclickAgent.onEvent(AppUtils.getApplication(), event);

            AnalysysAgent.track(AppUtils.getApplication(), event);
        }

    }

    public static void setUserProfile() {

        // alias ties the user id to the current Analysys identity, then identify sets the device
        // id; profileSet attaches the user fields to that identity.
        AnalysysAgent.alias(AppUtils.getApplication(), UserSession.getUserId());
        AnalysysAgent.identify(AppUtils.getApplication(), DeviceIdUtils.getDeviceId());

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("loginusernickName", UserSession.getNickName());
        objectMap.put("loginusername", UserSession.getUserName());
        objectMap.put("loginuser", UserSession.getUserAccount());
        objectMap.put("loginuserid", UserSession.getUserId());
        objectMap.put("logintype", UserSession.getUserLoginType());

        AnalysysAgent.profileSet(AppUtils.getApplication(), objectMap);
    }

    public static void resetAnalytics() {
        //analysis重置
        AnalysysAgent.reset(AppUtils.getApplication());
    }
}
