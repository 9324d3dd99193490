/*
 * Plain record of a target id, its parent id, its type and two achievement counts; the numbers
 * default to zero.
 */
package cn.com.beltalor.beltalor.request_body;

public class SaveLearningRecordRequest {
    public int achievementCount;
    public long targetId;
    public long targetParentId;
    public String targetType;
    public int totalAchievement;
}
