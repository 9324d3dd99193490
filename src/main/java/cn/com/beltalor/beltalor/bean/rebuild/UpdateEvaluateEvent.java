/*
 * Carries a single public lessonId with no accessors, read and written directly.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * 更新评测的事件
 */
public class UpdateEvaluateEvent {
    public String lessonId;
}
