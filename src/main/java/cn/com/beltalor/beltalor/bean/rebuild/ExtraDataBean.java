/*
 * Holds descriptive extra data for an item as five strings: applicable age, difficulty, duration,
 * level and series name. HomeContentBean nests a different class with the same simple name, so
 * code using both must qualify one of them. Duration and difficulty are text, so any numeric use
 * needs parsing first.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class ExtraDataBean {
    public String applicableAge;
    public String difficultyDegree;//	难度
    public String duration;//	时长
    public String level;
    public String seriesName;


    public String getApplicableAge() {
        return applicableAge;
    }

    public String getDifficultyDegree() {
        return difficultyDegree;
    }

    public String getDuration() {
        return duration;
    }

    public String getLevel() {
        return level;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setApplicableAge(String applicableAge) {
        this.applicableAge = applicableAge;
    }

    public void setDifficultyDegree(String difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
