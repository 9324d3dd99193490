/*
 * Plain data holder for a lesson target: course, unit and series ids and names, key words and
 * sentences, two cover image urls and a sort value. Every getter returns its public field and
 * every setter assigns it, with no checks or defaults.
 */
package cn.com.beltalor.beltalor.bean;

public class CourseTargetBean {
    /**
     * All fields are public, so code can read or write them directly as well as through the
     * accessors; both paths behave the same.
     */
    public String courseId;
    public String courseName;
    public String id;
    /**
     * keySentences and keyWords are single Strings; nothing here splits them into separate items.
     */
    public String keySentences;
    public String keyWords;
    /**
     * Both cover urls are kept side by side; this class does not choose between them.
     */
    public String lessonCoverConvertedUrl;
    public String lessonCoverUrl;
    public String name;
    public String series;
    public String seriesId;
    /**
     * The only primitive field, so it reads as 0 when never set while the String fields read as
     * null.
     */
    public int sort;
    public String unitId;
    public String unitName;


    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getKeySentences() {
        return keySentences;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLessonCoverConvertedUrl() {
        return lessonCoverConvertedUrl;
    }

    public String getLessonCoverUrl() {
        return lessonCoverUrl;
    }

    public String getName() {
        return name;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getSort() {
        return sort;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeySentences(String keySentences) {
        this.keySentences = keySentences;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLessonCoverConvertedUrl(String lessonCoverConvertedUrl) {
        this.lessonCoverConvertedUrl = lessonCoverConvertedUrl;
    }

    public void setLessonCoverUrl(String lessonCoverUrl) {
        this.lessonCoverUrl = lessonCoverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
