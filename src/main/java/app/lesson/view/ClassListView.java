/*
 * Shows a list of ClassBean items, with onClassListEmpty as the separate no-data callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;
import app.base.view.BaseView;

import java.util.List;

public interface ClassListView extends BaseView {
    void showClassList(List<ClassBean> data);

    void onClassListEmpty();
}
