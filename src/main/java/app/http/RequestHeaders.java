/*
 * Builds two header values as JSON strings through GsonUtils. One carries a fixed client type; the
 * other carries device brand, model, OS name and OS version. If filling or serializing a bean
 * throws, the exception is printed and an empty string is returned instead, so callers get an
 * empty header rather than an exception.
 */
package app.http;

import cn.com.beltalor.beltalor.bean.MobileHeaderBean;
import cn.com.beltalor.beltalor.bean.rebuild.HeaderExtraInfoBean;

import app.util.DeviceIdUtils;
import app.util.GsonUtils;

/**
 * 扩展请求头
 */
public class RequestHeaders {

    public static String getExtraInfoHeader() {
        String s;
        try {
            HeaderExtraInfoBean headerExtraInfoBean = new HeaderExtraInfoBean();
            headerExtraInfoBean.clientType = "ai_english";
            s = GsonUtils.toJson(headerExtraInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    public static String getMobileHeader() {
        String s;
        try {
            MobileHeaderBean mobileHeaderBean = new MobileHeaderBean();
            mobileHeaderBean.brand = DeviceIdUtils.getBrand();
            mobileHeaderBean.model = DeviceIdUtils.getModel();
            mobileHeaderBean.os = "Android";
            mobileHeaderBean.osVersion = DeviceIdUtils.getOsVersion();
            s = GsonUtils.toJson(mobileHeaderBean);
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }
}
