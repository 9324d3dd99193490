/*
 * Receives check results and teaching book detail for one screen; hideCheckBook and
 * onCheckBookEmpty take no arguments, so they pass no data to the view.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import app.base.view.BaseView;

public interface CheckBookView extends BaseView {
    void hideCheckBook();

    void showCheckBook(CheckBookBean data);

    void onCheckBookEmpty();

    void showTeachingBookDetail(TeachingBookDetailBean data);
}
