/*
 * Row model for a multi-type game list: type, returned by getItemType, is TYPE_HEADER (0) or
 * TYPE_CONTENT (1), and the row carries a series bean and a video bean. With no constructor, a new
 * instance is a header row with both beans null until set; nothing here ties which bean is filled
 * to the type.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GameListViewType implements MultiItemEntity {

    public ColumnContentBean.SeriesList seriesCourseBean;
    public SeriesContentBean videoBean;
    public int type;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;

    @Override
    public int getItemType() {
        return type;
    }

    public ColumnContentBean.SeriesList getSeriesCourseBean() {
        return seriesCourseBean;
    }

    public int getType() {
        return type;
    }

    public SeriesContentBean getVideoBean() {
        return videoBean;
    }

    public void setSeriesCourseBean(ColumnContentBean.SeriesList seriesCourseBean) {
        this.seriesCourseBean = seriesCourseBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoBean(SeriesContentBean videoBean) {
        this.videoBean = videoBean;
    }
}
