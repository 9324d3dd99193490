/*
 * Displays ColumnBean lists, and has a separate argument-free callback for the empty case.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean;
import app.base.view.BaseView;

import java.util.List;

public interface ColumnView extends BaseView {
    void showColumns(List<ColumnBean> data);

    void onColumnEmpty();
}
