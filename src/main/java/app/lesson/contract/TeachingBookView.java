/*
 * Callbacks for textbooks: TeachingBookPresenterImpl sends a non-empty book list here, while a
 * null or empty list goes to the inherited showEmpty instead. Book detail arrives separately.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;

import app.base.view.BaseView;

import java.util.List;

/**
 * 教材显示
 * */
public interface TeachingBookView extends BaseView {

    void showBookList(List<TeachingBookBean> data);

    void showBookDetail(TeachingBookDetailBean detail);

    void showBookDetailError();

    void showBookListError();
}
