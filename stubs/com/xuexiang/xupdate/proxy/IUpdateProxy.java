// Stand-in for XUpdate's IUpdateProxy: what a prompter calls to download the update.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener);
}
