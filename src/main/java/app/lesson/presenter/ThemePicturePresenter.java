/*
 * Backs the picture book home screen for a PictureBookHomeView by loading stage-filtered themes,
 * level ranks and pages of picture books. Each method builds one apiService request, applies
 * RxHelper's ioToMain and handleResponse, and registers the subscription with addDisposable. Each
 * reports either data or an error to its own pair of view callbacks. The methods share no state,
 * so they can be called independently and in any order.
 */
package app.lesson.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean;
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean;
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.PagePictureBookQuery;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.contract.PictureBookHomeView;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemePicturePresenter extends BasePresenter2<PictureBookHomeView> implements app.lesson.contract.PictureBookPresenter {


    @Override
    public void loadThemes(String stageCode) {
        // The stage code is forwarded as is, and the returned themes reach showThemes unfiltered.
        addDisposable(apiService.listFilteredBookThemes(stageCode)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<BookThemeBean>>(view) {
                    @Override
                    public void onNext(List<BookThemeBean> themeBeans) {
                        super.onNext(themeBeans);
                        view.showThemes(themeBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showThemesError();
                    }
                }));
    }

    @Override
    public void loadLevels() {
        addDisposable(apiService.listFilteredLevelRanks()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<LevelBean>>(view) {
                    @Override
                    public void onNext(List<LevelBean> levelBeans) {
                        super.onNext(levelBeans);
                        // Drops every level whose code equals None, ignoring case, so codes A,
                        // NONE and B yield a list of A and B. An empty response yields an empty
                        // list, which is still passed to showLevels.
                        List<LevelBean> interviewLevelBeans = new ArrayList<>();
                        if (!levelBeans.isEmpty()) {
                            for (LevelBean levelBean : levelBeans) {
                                if (!"None".equalsIgnoreCase(levelBean.getCode())) {
                                    interviewLevelBeans.add(levelBean);
                                }
                            }
                        }
                        view.showLevels(interviewLevelBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLevelsError();
                    }
                }));
    }


    @Override
    public void loadPictureBookPage(String themeCode, int pageIndex, String levelId) {
        // A levelId of -1 or an empty value means no level filter and leaves the list empty. Any
        // other value must parse as a long, otherwise Long.parseLong throws before any request is
        // made.
        List<Long> levels = new ArrayList<>();
        if (!"-1".equalsIgnoreCase(levelId) && !TextUtils.isEmpty(levelId)) {
            levels.add(Long.parseLong(levelId));
        }
        // Large screens request 10 books per page and other screens 12, so the same pageIndex
        // covers different books on the two kinds of device.
        int pageSize = 12;
        if (DisplayUtils.isLargeScreen(AppUtils.getApplication())) {
            pageSize = 10;
        }
        // themeCode and pageIndex go into the query unchanged, and the whole
        // PadPictureBookListBean page is handed to showPictureBooks.
        PagePictureBookQuery query = new PagePictureBookQuery(themeCode, pageIndex, levels, pageSize);
        addDisposable(apiService.pagePictureBooks(query)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<PadPictureBookListBean>(view) {
                    @Override
                    public void onNext(PadPictureBookListBean pictureBooksBeans) {
                        super.onNext(pictureBooksBeans);
                        view.showPictureBooks(pictureBooksBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPictureBooksError();
                    }
                }));
    }
}
