/*
 * Holds two codes, the third-party type and the user role as public strings, each null until set.
 */
package cn.com.beltalor.beltalor.request_body;

public class ThirdPartRequest {
    public String aliCode;
    public String thirdPartyCode;
    public String thirdPartyType;
    public String userRole ;
    public String wxCode;
}
