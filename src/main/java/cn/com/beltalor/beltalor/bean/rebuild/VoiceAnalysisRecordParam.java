/*
 * Collects the data of one recorded voice clip and its analysis. It records where the clip belongs
 * in a lesson, the analysed text, seconds, score and totalScore, and the file's name, type, path
 * and size. All numbers use boxed types, so any of them may be null.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * 语音分析记录参数bean
 */
public class VoiceAnalysisRecordParam {
    public String analysisText;
    /**
     * A boxed Integer, so assigning an unset value to an int throws NullPointerException on
     * unboxing. With Gson's default settings, a null field is left out of the JSON entirely.
     */
    public Integer index;
    public String lessonCoursewareId;
    public String lessonId;
    public String lessonStageId;
    public Integer page;
    /**
     * score and totalScore are separate Integers, and nothing here checks that score stays within
     * totalScore.
     */
    public Integer score;
    public Integer seconds;
    public Integer totalScore;
    public String voiceFileType;
    public String voiceName;
    public String voicePath;
    /**
     * A Long, so sizes beyond the int limit of 2147483647 fit. It is still null until set.
     */
    public Long voiceSize;

    public String getAnalysisText() {
        return analysisText;
    }

    public Integer getIndex() {
        return index;
    }

    public String getLessonCoursewareId() {
        return lessonCoursewareId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonStageId() {
        return lessonStageId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public String getVoiceFileType() {
        return voiceFileType;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public Long getVoiceSize() {
        return voiceSize;
    }

    public void setAnalysisText(String analysisText) {
        this.analysisText = analysisText;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setLessonCoursewareId(String lessonCoursewareId) {
        this.lessonCoursewareId = lessonCoursewareId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonStageId(String lessonStageId) {
        this.lessonStageId = lessonStageId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public void setVoiceFileType(String voiceFileType) {
        this.voiceFileType = voiceFileType;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setVoiceSize(Long voiceSize) {
        this.voiceSize = voiceSize;
    }
}
