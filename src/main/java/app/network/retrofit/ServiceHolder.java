/*
 * Keeps two lazily created RetrofitClients in static fields, one per configuration, and returns a
 * CommonService proxy from each. Each client is built once and reused, while every call creates a
 * fresh proxy from it.
 */
package app.network.retrofit;

import app.config2.AppConfig;

import cn.com.beltalor.ailearn.network.retrofit.common.CommonConfig;
import cn.com.beltalor.ailearn.network.retrofit.common.CommonService;

public class ServiceHolder {
    public static RetrofitClient commonClient = null;
    public static RetrofitClient altClient = null;

    public static CommonService getCommonService() {
        if (commonClient == null) {
            commonClient = new RetrofitClient();
            commonClient.setConfig(new CommonConfig());
        }
        return commonClient.createService(CommonService.class);
    }

    public static CommonService getAltCommonService() {
        if (altClient == null) {
            altClient = new RetrofitClient();
            altClient.setConfig(new AppConfig());
        }

        return altClient.createService(CommonService.class);
    }
}
