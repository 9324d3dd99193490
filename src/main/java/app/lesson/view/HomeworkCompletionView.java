/*
 * Shows homework completion lists and class lists, with separate argument-free callbacks for the
 * empty and refresh cases.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkCompletionBean;
import app.base.view.BaseView;

import java.util.List;

public interface HomeworkCompletionView extends BaseView {
    void showCompletions(List<HomeworkCompletionBean> data);

    void onCompletionEmpty();

    void onCompletionRefresh();

    void showClasses(List<ClassBean> data);
}
