/*
 * Describes an app release across platforms: update URLs for Android, Mac and Windows, an app id
 * for iOS, a version name and number, a description, and flags for whether the version is the
 * latest and whether updating is mandatory. Nothing here compares versions or picks the entry for
 * the running platform.
 */
package cn.com.beltalor.ailearn.main.bean;

public class VersionBean {

    public String androidUpdateUrl;
    public String description;
    public String iosAppId;
    /**
     * Both flags stay false when never set.
     */
    public boolean isLatest;
    public boolean isMandatory;
    public String macUpdateUrl;
    public String versionName;
    /**
     * versionNum is an int kept beside the display string versionName; this class does not relate
     * the two.
     */
    public int versionNum;
    public String windowsUpdateUrl;

    public String getAndroidUpdateUrl() {
        return androidUpdateUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public String getMacUpdateUrl() {
        return macUpdateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public String getWindowsUpdateUrl() {
        return windowsUpdateUrl;
    }

    /**
     * The boolean accessors carry a doubled prefix, isIsLatest and setIsLatest, and read or write
     * the isLatest and isMandatory fields directly.
     */
    public boolean isIsLatest() {
        return isLatest;
    }

    public boolean isIsMandatory() {
        return isMandatory;
    }

    public void setAndroidUpdateUrl(String androidUpdateUrl) {
        this.androidUpdateUrl = androidUpdateUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    public void setIsLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setMacUpdateUrl(String macUpdateUrl) {
        this.macUpdateUrl = macUpdateUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public void setWindowsUpdateUrl(String windowsUpdateUrl) {
        this.windowsUpdateUrl = windowsUpdateUrl;
    }
}
