/*
 * Shows one TeachingBookDetailBean, or message text through the separate showBookDetailMessage
 * callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import app.base.view.BaseView;

public interface TeachingBookDetailView extends BaseView {
    void showBookDetail(TeachingBookDetailBean data);

    void showBookDetailMessage(String message);
}
