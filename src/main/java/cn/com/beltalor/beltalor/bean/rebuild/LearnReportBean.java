/*
 * Holds four report figures as Strings, so arithmetic on them needs parsing, and unset values are
 * null.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class LearnReportBean {
    public String speakNumber;
    public String totalPageNumber;
    public String totalScore;
    public String totalVocabularyNumber;

    public LearnReportBean() {
    }

    public String getSpeakNumber() {
        return this.speakNumber;
    }

    public String getTotalPageNumber() {
        return this.totalPageNumber;
    }

    public String getTotalScore() {
        return this.totalScore;
    }

    public String getTotalVocabularyNumber() {
        return this.totalVocabularyNumber;
    }

    /**
     * Writes speakNumber, the field that getSpeakNumber reads. Because this setter's name differs
     * from the getter's, JavaBeans-style tools that pair accessors by property name see
     * speakerNumber as write-only and speakNumber as read-only.
     */
    public void setSpeakerNumber(String speakNumber) {
        this.speakNumber = speakNumber;
    }

    public void setTotalPageNumber(String totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalVocabularyNumber(String totalVocabularyNumber) {
        this.totalVocabularyNumber = totalVocabularyNumber;
    }
}
