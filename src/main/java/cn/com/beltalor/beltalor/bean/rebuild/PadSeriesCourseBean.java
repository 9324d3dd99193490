/*
 * Groups a named series with its introduction text and a list of SpecialCourseVideoBean entries.
 * setList stores the given list reference without a null check, so list stays null until setList
 * or a direct assignment runs.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class PadSeriesCourseBean {
    public String introduction;
    public List<SpecialCourseVideoBean> list;
    public String seriesName;

    public String getIntroduction() {
        return this.introduction;
    }

    public List<SpecialCourseVideoBean> getList() {
        return this.list;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setList(List<SpecialCourseVideoBean> list) {
        this.list = list;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
