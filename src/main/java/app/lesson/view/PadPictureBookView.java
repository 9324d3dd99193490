/*
 * Shows a list of PadPictureBookBean, with onPictureBookEmpty as the separate no-data callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean;
import app.base.view.BaseView;

import java.util.List;

public interface PadPictureBookView extends BaseView {
    void showPictureBooks(List<PadPictureBookBean> data);

    void onPictureBookEmpty();
}
