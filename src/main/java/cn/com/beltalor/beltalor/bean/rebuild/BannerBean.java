/*
 * Holds a banner's picUrl and picLink as public strings with paired accessors; both stay null
 * until set.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class BannerBean {

    public String picLink;
    public String picUrl;

    public String getPicLink() {
        return picLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
