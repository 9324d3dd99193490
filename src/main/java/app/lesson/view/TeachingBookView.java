/*
 * showTeachingBooks and showTeachingBookList both take the same List of TeachingBookBean, and the
 * view also has empty and refresh signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import app.base.view.BaseView;

import java.util.List;

public interface TeachingBookView extends BaseView {
    void showTeachingBooks(List<TeachingBookBean> data);

    void showTeachingBookList(List<TeachingBookBean> data);

    void onTeachingBookEmpty();

    void onTeachingBookRefresh();
}
