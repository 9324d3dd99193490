/*
 * Describes one day in a lesson calendar: date text, start and end times, weekday number and
 * label, and flags for having a course, being a rest day, being selected and being today. It only
 * holds values, through public fields and matching accessors.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class ClassLessonDateBean {

    public String date;
    /**
     * Both times are longs and stay 0 when never set, so a 0 means missing, not a real instant.
     */
    public long dayEndTime;
    public long dayStartTime;
    /**
     * The four flags are primitives, so an unset flag reads as false, and nothing here stops a day
     * from being both isHaveCourse and isRestDay.
     */
    public boolean isHaveCourse;
    public boolean isRestDay;
    public boolean isSelect;
    public boolean isToady;
    public int weekDay;
    public String weekDesc;

    public String getDate() {
        return date;
    }

    public long getDayEndTime() {
        return dayEndTime;
    }

    public long getDayStartTime() {
        return dayStartTime;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public boolean isHaveCourse() {
        return isHaveCourse;
    }

    public boolean isRestDay() {
        return isRestDay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isToady() {
        return isToady;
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

    public void setRestDay(boolean restDay) {
        isRestDay = restDay;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setToady(boolean toady) {
        isToady = toady;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }
}
