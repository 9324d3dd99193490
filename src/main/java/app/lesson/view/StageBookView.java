/*
 * Receives stage details, upload access and a result typed only as Object, plus argument-free
 * start, end, empty, retry and refresh signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean;
import app.base.view.BaseView;

import java.util.List;

public interface StageBookView extends BaseView {
    void showStageBookResult(Object data);

    void showStageBooks(List<StageDetailBean> data);

    void showStageBookAccess(OssAccessBean data);

    void onStageBookStart();

    void onStageBookEnd();

    void onStageBookEmpty();

    void onStageBookRetry();

    void onStageBookRefresh();
}
