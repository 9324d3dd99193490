/*
 * Series detail screen contract that receives one SeriesDetailBean, album and content lists and a
 * resolved content URL, plus argument-free loading, end, empty and refresh signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesDetailBean;
import app.base.view.BaseView;

import java.util.List;

public interface SeriesDetailView extends BaseView {
    void showSeriesDetail(SeriesDetailBean data);

    void showDetailContentUrl(ContentUrlBean data);

    void showSeriesDetailContents(List<SeriesContentBean> data);

    void showSeriesDetailLoading();

    void showSeriesAlbums(List<SeriesAlbumBean> data);

    void onSeriesDetailEnd();

    void onSeriesDetailEmpty();

    void onSeriesDetailRefresh();
}
