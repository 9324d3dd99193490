/*
 * Describes one day in the date strip: DateCardAdapter shows date as is, turns weekDay into a
 * label through TimeUtils, and shows its course dot from isHaveCourse.
 */
package cn.com.beltalor.ailearn.main.bean;

public class DateCardBean {
    /**
     * 日期
     */
    public String date;
    /**
     * 周几
     */
    public int weekDay;
    /**
     * 星期描述
     */
    public String weekDesc;
    /**
     * 当日课程起始时间
     */
    public long dayStartTime;
    /**
     * 当日课程截止时间
     */
    public long dayEndTime;
    /**
     * 是否有课
     */
    public boolean isHaveCourse;

    public String getDate() {
        return date;
    }

    public long getDayEndTime() {
        return dayEndTime;
    }

    /**
     * The day's start and end bounds are longs whose unit is set by whoever fills them; nothing
     * here checks that start comes before end.
     */
    public long getDayStartTime() {
        return dayStartTime;
    }

    public int getWeekDay() {
        return weekDay;
    }

    /**
     * weekDesc is kept alongside weekDay, but DateCardAdapter builds its label from weekDay only.
     */
    public String getWeekDesc() {
        return weekDesc;
    }

    public boolean isHaveCourse() {
        return isHaveCourse;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayEndTime(long dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public void setDayStartTime(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public void setHaveCourse(boolean haveCourse) {
        isHaveCourse = haveCourse;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }
}
