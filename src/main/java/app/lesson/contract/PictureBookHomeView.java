/*
 * Callbacks for the picture-book home screen: themes, the level list and one page of books each
 * arrive through their own show method, each with a matching error callback.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean;
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean;
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean;

import app.base.view.BaseView;

import java.util.List;

/**
 * 绘本页面展示
 * */
public interface PictureBookHomeView extends BaseView {

    void showThemes(List<BookThemeBean> result);

    /**
     * Pairs with PictureBookPresenter, whose view type this is.
     */
    void showPictureBooks(PadPictureBookListBean results);
    void showLevels(List<LevelBean> result);

    void showThemesError();

    void showPictureBooksError();

    void showLevelsError();
}
