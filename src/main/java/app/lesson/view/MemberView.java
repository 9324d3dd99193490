/*
 * Shows a single MemberBean, or signals the empty case through onMemberEmpty.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.MemberBean;
import app.base.view.BaseView;

public interface MemberView extends BaseView {
    void showMember(MemberBean data);

    void onMemberEmpty();
}
