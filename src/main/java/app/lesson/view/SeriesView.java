/*
 * Series screen contract that receives a content list, one ColumnContentBean and a resolved
 * content URL, alongside argument-free start, end and refresh signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;
import app.base.view.BaseView;

import java.util.List;

public interface SeriesView extends BaseView {
    void onSeriesStart();

    void showSeriesList(List<SeriesContentBean> data);

    void showColumnContent(ColumnContentBean data);

    void showSeriesContentUrl(ContentUrlBean data);

    void onSeriesEnd();

    void onSeriesRefresh();
}
