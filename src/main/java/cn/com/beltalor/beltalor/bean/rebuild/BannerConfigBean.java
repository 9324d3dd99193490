/*
 * One banner's configuration: ids and names, an image URL, a host name, jump settings, a display
 * flag and a sort number. All are public mutable fields with accessor pairs and no checks.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class BannerConfigBean {

    public String bannerId;
    public String bannerName;
    public String bannerUrl;
    public String hostName;
    /**
     * A String rather than a boolean, so whether a banner shows depends on how callers compare
     * this text; null when unset.
     */
    public String isDisplayed;
    public String jumpResName;
    /**
     * Plain text; nothing here ties it to which of jumpUrl, schemasUrl or jumpResName is filled.
     */
    public String jumpType;
    public String jumpUrl;
    public String schemasUrl;
    /**
     * Defaults to 0, so banners without a sort value tie at 0; this class orders nothing itself.
     */
    public int sort;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIsDisplayed() {
        return isDisplayed;
    }

    public String getJumpResName() {
        return jumpResName;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSchemasUrl() {
        return schemasUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    
    public void setIsDisplayed(String isDisplayed) {
        this.isDisplayed = isDisplayed;
    }

    public void setJumpResName(String jumpResName) {
        this.jumpResName = jumpResName;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSchemasUrl(String schemasUrl) {
        this.schemasUrl = schemasUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
