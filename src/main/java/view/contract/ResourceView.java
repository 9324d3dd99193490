/*
 * Resource screen callbacks: a list of current daily lesson beans, or a separate empty signal.
 */
package view.contract;

import cn.com.beltalor.beltalor.bean.rebuild.ListCurrentDailyLessonBean;

import app.base.view.BaseView;

import java.util.List;

public interface ResourceView extends BaseView {

    void onResourceEmpty();

    void onResourceList(List<ListCurrentDailyLessonBean> body);
}
