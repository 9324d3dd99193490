/*
 * Holds the display data for one premium course video: cover image, introduction, learner count,
 * star rating and title, with plain accessors.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * @desc 精品课程视频资源
 */
public class SpecialCourseVideoBean {
    public String cover;//封面
    public String introduction;//简介
    /**
     * The learner count is kept as text, so it shows as received but must be parsed before any
     * arithmetic.
     */
    public String num;//学习人数
    /**
     * A primitive int, so an unset rating is 0 rather than null.
     */
    public int star;//星级
    public String title;//标题

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNum() {
        return num;
    }

    public int getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
