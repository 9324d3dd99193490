/*
 * View for series contents: loading and failure signals, a content list with its own empty
 * callback, a resolved content URL, and a boxed favorite flag that may be null.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;
import app.base.view.BaseView;

import java.util.List;

public interface SeriesContentView extends BaseView {
    void showSeriesLoading();

    void showSeriesContents(List<SeriesContentBean> data);

    void onSeriesLoadFailed();

    void showContentUrl(ContentUrlBean data);

    void setSeriesFavorite(Boolean added);

    void onSeriesContentEmpty();
}
