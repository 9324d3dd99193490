/*
 * Receives a picture book's info and its stage list, each with a separate error callback; this is
 * the view type PictureBookInfoPresenter is bound to.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.StageBean;

import app.base.view.BaseView;

import java.util.List;

/**
 * 绘本内容页面回调
 * */
public interface PictureBookInfoView extends BaseView {


    void showPictureBookInfo(PictureBookInfoBean results);
    void showStages(List<StageBean> results);

    void showPictureBookError();
    void showStagesError();
}
