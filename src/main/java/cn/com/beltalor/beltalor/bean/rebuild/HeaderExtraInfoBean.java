/*
 * Holds a single public clientType string, with no accessors or logic.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class HeaderExtraInfoBean {
    public String clientType;//	客户端类型
}
