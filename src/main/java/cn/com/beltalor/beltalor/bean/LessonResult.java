/*
 * Holds total, size, pages and current as Strings next to a list of LessonInfoData records; the
 * accessors pass the fields through unchanged.
 */
package cn.com.beltalor.beltalor.bean;

import java.util.List;

public class LessonResult {

    public String total;
    public String size;
    public String pages;
    public String current;
    /**
     * Null when never set; callers reading it through LessonInfo.getResult() on a missing result
     * also get null here.
     */
    public List<LessonInfoData> records;

    public String getCurrent() {
        return current;
    }

    public String getPages() {
        return pages;
    }

    public List<LessonInfoData> getRecords() {
        return records;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setRecords(List<LessonInfoData> records) {
        this.records = records;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // records prints through List.toString, which calls LessonInfoData.toString for each
        // element, or the text null when unset.
        return "LessonResult{" +
                "total='" + total + '\'' +
                ", size='" + size + '\'' +
                ", pages='" + pages + '\'' +
                ", current='" + current + '\'' +
                ", records=" + records +
                '}';
    }
}
