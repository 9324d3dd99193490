/*
 * Plain holder for one submitted answer: the answer text, an optional recording path and size, the
 * correct answer, scoring numbers, and the lesson, courseware and stage identifiers it belongs to.
 * There is no logic; the int and long fields default to zero and the strings to null until the
 * caller fills them.
 */
package cn.com.beltalor.beltalor.request_body;

public class InteractionSubmitAnswerRequest {
    public String answer;
    public String answerResourcePath;             // 录音文件路径
    public long answerResourceSize;
    public int combinationCount;                    // 组合词个数
    public String correctAnswer;                // 正确答案
    public String knowledgePointContent;             // 知识点名称
    public String knowledgePointType;                 // 考点类型（是否是考点）
    public String lessonCoursewareId;                // 课件ID
    public String lessonId;                         // 课程ID
    public String lessonStageId;                     // 阶段id（课程id+互动取对应值，例如：单词100；互动200）
    public String lessonStageTimeType;                // 阶段类型 单词 0，互动 1
    public int score;                                 // 回答正确选项分数
    public int totalScore;                            // 完形题干干个数
    public String type;                             // 题目类型
}
