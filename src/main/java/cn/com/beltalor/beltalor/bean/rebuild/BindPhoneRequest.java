/*
 * Request body pairing a phone number with its verification code; both are set once by the
 * constructor and read back through the getters.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * Body of a bind-phone request.
 */
public class BindPhoneRequest {
    public String phone;
    public String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public BindPhoneRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
