/*
 * Pairs a date, kept as an unparsed string, with a lesson count that reads 0 when never set.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class ListCurrentDailyLessonBean {

    public String date;
    public int lessonCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }
}
