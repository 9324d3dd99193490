/*
 * Holds the descriptive data for one picture book: text, colours, audio and image URLs, level and
 * theme identifiers, and a list of KnowledgePointDTOList entries. Each accessor reads or
 * overwrites its field directly, and the fields are public as well. Only the nested
 * KnowledgePointDTOList implements Serializable. The outer class does not, so Java serialization
 * cannot write an instance of it, even though its knowledge points could be written on their own.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;
import java.util.List;

public class PictureBookInfoBean {
    /**
     * ageNames is a list of strings that this class never creates, so it is null until something
     * assigns it.
     */
    public List<String> ageNames;
    public String author;
    /**
     * backgroundColor, buttonColor, reportColor and stageColor are stored as plain strings; this
     * class never parses them into colour values.
     */
    public String backgroundColor;
    public String buttonColor;
    public String coverName;
    public String coverUrl;
    public String description;
    /**
     * levelCode and levelName are set independently, and nothing keeps them in step.
     */
    public String difficultyDegree;
    public String guideAudioUrl;
    /**
     * id and themeId are separate string identifiers; nothing here links the theme fields to any
     * other object.
     */
    public String id;
    public List<KnowledgePointDTOList> knowledgePointDTOList;
    /**
     * learningMinutes, totalPageNumber and vocabularyNumbers are kept as String rather than int. A
     * caller doing arithmetic with them, such as summing page counts across books, must parse them
     * and handle a null or non-numeric value itself.
     */
    public String learningMinutes;
    public String levelCode;
    public String levelName;
    public String name;
    public String reportColor;
    /**
     * showIntroduction and sort are primitives, so an unset instance reads false and 0 rather than
     * null; a sort that was never set therefore looks the same as an explicit 0.
     */
    public boolean showIntroduction;
    public int sort;
    public String stageColor;
    public String themeId;
    public String themeName;
    public String titleAudioUrl;
    public String totalPageNumber;
    public String vocabularyNumbers;

    /**
     * One knowledge point with its own id, name, interpretation text, icon URL and audio URL. It
     * declares no serialVersionUID, so the JVM computes one from the class's structure, and adding
     * or changing fields changes that value.
     */
    public static class KnowledgePointDTOList implements Serializable {
        public String audioUrl;
        public String iconUrl;
        public String id;
        public String interpretation;
        public String name;

        public String getAudioUrl() {
            return this.audioUrl;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public String getId() {
            return this.id;
        }

        public String getInterpretation() {
            return this.interpretation;
        }

        public String getName() {
            return this.name;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterpretation(String interpretation) {
            this.interpretation = interpretation;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<String> getAgeNames() {
        return this.ageNames;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getButtonColor() {
        return this.buttonColor;
    }

    public String getCoverName() {
        return this.coverName;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDifficultyDegree() {
        return this.difficultyDegree;
    }

    public String getGuideAudioUrl() {
        return this.guideAudioUrl;
    }

    public String getId() {
        return this.id;
    }

    public List<KnowledgePointDTOList> getKnowledgePointDTOList() {
        return this.knowledgePointDTOList;
    }

    public String getLearningMinutes() {
        return this.learningMinutes;
    }

    public String getLevelCode() {
        return this.levelCode;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public String getName() {
        return this.name;
    }

    public String getReportColor() {
        return this.reportColor;
    }

    public int getSort() {
        return this.sort;
    }

    public String getStageColor() {
        return this.stageColor;
    }

    public String getThemeId() {
        return this.themeId;
    }

    public String getThemeName() {
        return this.themeName;
    }

    public String getTitleAudioUrl() {
        return this.titleAudioUrl;
    }

    public String getTotalPageNumber() {
        return this.totalPageNumber;
    }

    public String getVocabularyNumbers() {
        return this.vocabularyNumbers;
    }

    public boolean isShowIntroduction() {
        return this.showIntroduction;
    }

    public void setAgeNames(List<String> ageNames) {
        this.ageNames = ageNames;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDifficultyDegree(String difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public void setGuideAudioUrl(String guideAudioUrl) {
        this.guideAudioUrl = guideAudioUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKnowledgePointDTOList(List<KnowledgePointDTOList> knowledgePointDTOList) {
        this.knowledgePointDTOList = knowledgePointDTOList;
    }

    /**
     * This setter writes learningMinutes, the field that getLearningMinutes reads.
     */
    public void setLearningMinute(String learningMinutes) {
        this.learningMinutes = learningMinutes;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportColor(String reportColor) {
        this.reportColor = reportColor;
    }

    public void setShowIntroduction(boolean showIntroduction) {
        this.showIntroduction = showIntroduction;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStageColor(String stageColor) {
        this.stageColor = stageColor;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTitleAudioUrl(String titleAudioUrl) {
        this.titleAudioUrl = titleAudioUrl;
    }

    public void setTotalPageNumber(String totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public void setVocabularyNumbers(String vocabularyNumbers) {
        this.vocabularyNumbers = vocabularyNumbers;
    }
}
