/*
 * Describes one lesson as a tree of plain records: lesson id and name, start and end time strings,
 * videoMintues, a list of stages and a list of video files. Each stage can carry second counts, a
 * list of cases and a question with its own list of items. Every class in the tree implements
 * Serializable, so a whole lesson can go through Java serialization as one object graph.
 * Everything is public and mutable with getter/setter pairs, and nothing validates, orders or
 * copies what is stored.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class shape; adding, removing or retyping a field changes it, and data serialized before then
 * fails to deserialize with InvalidClassException.
 */
public class AiClassLessonDetail implements Serializable {

    /**
     * Start and end times stay raw strings; no format is enforced and no order between them is
     * checked.
     */
    public String endTime;
    public String lessonId;
    public String lessonName;
    /**
     * Stages are kept in the order given; each carries its own int index, and nothing checks that
     * index matches list position.
     */
    public List<StagesBean> stages;
    public String startTime;
    /**
     * Defaults to 0 when unset; nothing relates it to the durations in videoList.
     */
    public int videoMintues;
    /**
     * Null until set; order and duplicates are whatever the setter received.
     */
    public List<VideoListBean> videoList;

    public String getEndTime() {
        return endTime;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public int getVideoMintues() {
        return videoMintues;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoMintues(int videoMintues) {
        this.videoMintues = videoMintues;
    }

    /**
     * One stage of the lesson, whose fields are independent: nothing ties type or timeType to
     * which of url, resourceId, question or cases are filled, so any of them may be null.
     */
    public static class StagesBean implements Serializable {

        /**
         * analyzeText and knowledgePointContent are free text with no length or format check.
         */
        public String analyzeText;
        public String id;
        /**
         * An int, so an unset index reads 0, indistinguishable from a real position of 0.
         */
        public int index;
        public String knowledgePointContent;
        public String knowledgePointType;
        /**
         * The three second counts are plain ints defaulting to 0 with no relation enforced among
         * launchSeconds, launchCaseSeconds and nextStageSeconds; for example launchSeconds 30 with
         * nextStageSeconds 10 is accepted as is.
         */
        public int launchCaseSeconds;
        public int launchSeconds;
        public String lessonCoursewareId;
        public String name;
        public int nextStageSeconds;
        /**
         * Null when no question was set; reading question.items then throws NullPointerException.
         */
        public QuestionBean question;
        public String resourceId;
        public String timeType;
        public String type;
        public String url;
        /**
         * Null until set; setCases stores the given list itself, so later edits by the caller show
         * through getCases.
         */
        public List<CasesBean> cases;

        public String getAnalyzeText() {
            return analyzeText;
        }

        public List<CasesBean> getCases() {
            return cases;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getKnowledgePointContent() {
            return knowledgePointContent;
        }

        public String getKnowledgePointType() {
            return knowledgePointType;
        }

        public int getLaunchCaseSeconds() {
            return launchCaseSeconds;
        }

        public int getLaunchSeconds() {
            return launchSeconds;
        }

        public String getLessonCoursewareId() {
            return lessonCoursewareId;
        }

        public String getName() {
            return name;
        }

        public int getNextStageSeconds() {
            return nextStageSeconds;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getTimeType() {
            return timeType;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAnalyzeText(String analyzeText) {
            this.analyzeText = analyzeText;
        }

        public void setCases(List<CasesBean> cases) {
            this.cases = cases;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setKnowledgePointContent(String knowledgePointContent) {
            this.knowledgePointContent = knowledgePointContent;
        }

        public void setKnowledgePointType(String knowledgePointType) {
            this.knowledgePointType = knowledgePointType;
        }

        public void setLaunchCaseSeconds(int launchCaseSeconds) {
            this.launchCaseSeconds = launchCaseSeconds;
        }

        public void setLaunchSeconds(int launchSeconds) {
            this.launchSeconds = launchSeconds;
        }

        public void setLessonCoursewareId(String lessonCoursewareId) {
            this.lessonCoursewareId = lessonCoursewareId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextStageSeconds(int nextStageSeconds) {
            this.nextStageSeconds = nextStageSeconds;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One case inside a stage: a code string, endSeconds and jumpSeconds ints, and the
         * isLastCase flag.
         */
        public static class CasesBean implements Serializable {

            public String code;
            public int endSeconds;
            /**
             * JavaBeans naming reads isIsLastCase and setIsLastCase as a property called
             * isLastCase, matching this field; as a plain boolean it reads false when unset, and
             * nothing stops several cases, or none, in one list from having it true.
             */
            public boolean isLastCase;
            /**
             * endSeconds and jumpSeconds default to 0 and are not compared with each other or with
             * the stage's second counts.
             */
            public int jumpSeconds;

            public String getCode() {
                return code;
            }

            public int getEndSeconds() {
                return endSeconds;
            }

            public int getJumpSeconds() {
                return jumpSeconds;
            }

            public boolean isIsLastCase() {
                return isLastCase;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setEndSeconds(int endSeconds) {
                this.endSeconds = endSeconds;
            }

            public void setIsLastCase(boolean isLastCase) {
                this.isLastCase = isLastCase;
            }

            public void setJumpSeconds(int jumpSeconds) {
                this.jumpSeconds = jumpSeconds;
            }
        }

        /**
         * Question attached to a stage. combinationCount, correctAnswer and totalScore are
         * strings, so numeric use needs parsing, and Integer.parseInt throws NumberFormatException
         * on null or non-numeric text; gametime alone is an int.
         */
        public static class QuestionBean implements Serializable {

            public String audio;
            public String combinationCount;
            /**
             * Kept as text with no link to the items list; nothing here checks that it matches any
             * item.
             */
            public String correctAnswer;
            public int gametime;
            public String quesImage;
            public String title;
            public String totalScore;
            public String type;
            /**
             * Items are kept in the order set; their index strings are not checked against list
             * position.
             */
            public List<ItemsBean> items;

            public String getAudio() {
                return audio;
            }

            public String getCombinationCount() {
                return combinationCount;
            }

            public String getCorrectAnswer() {
                return correctAnswer;
            }

            public int getGametime() {
                return gametime;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public String getQuesImage() {
                return quesImage;
            }

            public String getTitle() {
                return title;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getType() {
                return type;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setCombinationCount(String combinationCount) {
                this.combinationCount = combinationCount;
            }

            public void setCorrectAnswer(String correctAnswer) {
                this.correctAnswer = correctAnswer;
            }

            public void setGametime(int gametime) {
                this.gametime = gametime;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public void setQuesImage(String quesImage) {
                this.quesImage = quesImage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * One item of a question; all six fields, index and isCorrect included, are strings,
             * unlike StagesBean's int index, so comparisons are textual and have to allow for
             * null.
             */
            public static class ItemsBean implements Serializable {

                public String audio;
                public String image;
                public String index;
                /**
                 * A String, not a boolean, so whether an item counts as correct depends on the
                 * text callers compare it against.
                 */
                public String isCorrect;
                public String showText;
                public String text;

                public String getAudio() {
                    return audio;
                }

                public String getImage() {
                    return image;
                }

                public String getIndex() {
                    return index;
                }

                public String getIsCorrect() {
                    return isCorrect;
                }

                public String getShowText() {
                    return showText;
                }

                public String getText() {
                    return text;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public void setIsCorrect(String isCorrect) {
                    this.isCorrect = isCorrect;
                }

                public void setShowText(String showText) {
                    this.showText = showText;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }

    /**
     * One video file entry. Only duration is an int; width, height, size and fps are strings, so
     * arithmetic on them needs parsing that fails on null or non-numeric text.
     */
    public static class VideoListBean implements Serializable {

        public String definition;
        /**
         * Defaults to 0 when unset; no unit is fixed here.
         */
        public int duration;
        /**
         * filePath and fileUrl sit side by side with no check that they refer to the same file.
         */
        public String filePath;
        public String fileUrl;
        public String format;
        public String fps;
        public String height;
        public String jobId;
        public String size;
        public String width;

        public String getDefinition() {
            return definition;
        }

        public int getDuration() {
            return duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFormat() {
            return format;
        }

        public String getFps() {
            return fps;
        }

        public String getHeight() {
            return height;
        }

        public String getJobId() {
            return jobId;
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
