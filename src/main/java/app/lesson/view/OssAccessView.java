/*
 * Receives OssAccessBean access data, start and upload-finished signals, and an upload-enabled
 * flag that is a boxed Boolean and may be null.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import app.base.view.BaseView;

public interface OssAccessView extends BaseView {
    void onOssTokenStart();

    void showOssAccess(OssAccessBean data);

    void onUploadFinished();

    void setUploadEnabled(Boolean enabled);
}
