/*
 * Pairs an openId with a wxUnionid in one parameter object.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class WXBindParam {
    public String openId;
    public String wxUnionid;

    /**
     * The only constructor requires both values and stores them as given, null included.
     */
    public WXBindParam(String openId, String wxUnionid) {
        this.openId = openId;
        this.wxUnionid = wxUnionid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }
}
