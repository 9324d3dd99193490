/*
 * The server's WeChat Pay order parameters. appId through sign map one to one onto the PayReq
 * fields, and sign is computed over the others, so none of them may be altered before the request
 * is sent.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * WeChat Pay parameters of a prepaid order, copied into a PayReq.
 */
public class WXPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    /**
     * orderId is not among the fields PayReq takes.
     */
    public String orderId;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderId() {
        return orderId;
    }
}
