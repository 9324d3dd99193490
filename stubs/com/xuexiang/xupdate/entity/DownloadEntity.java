// Stand-in for XUpdate's DownloadEntity: download options of an update.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private boolean showNotification;

    public DownloadEntity setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
