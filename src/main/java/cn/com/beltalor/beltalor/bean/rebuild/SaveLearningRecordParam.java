/*
 * Carries the request body for saving a learning record: an action type, a target with its parent
 * and type, and two achievement counts. It has public fields and plain accessors with no checks,
 * so any value, including null strings and negative counts, passes through unchanged.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * @desc 保存用户学习记录请求参数
 */
public class SaveLearningRecordParam {
    /**
     * Both achievement counts are primitive ints, so an unset count holds 0, never null.
     */
    public int achievementCount;// 成就值积分
    public String actionType;// 行为类型
    public String targetId;// 目标ID
    public String targetParentId;// 目标父ID
    public String targetType;// 目标类型
    public int totalAchievement;// 每周上限的成就值累加值

    public int getAchievementCount() {
        return achievementCount;
    }

    public String getActionType() {
        return actionType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetParentId() {
        return targetParentId;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getTotalAchievement() {
        return totalAchievement;
    }

    public void setAchievementCount(int achievementCount) {
        this.achievementCount = achievementCount;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetParentId(String targetParentId) {
        this.targetParentId = targetParentId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTotalAchievement(int totalAchievement) {
        this.totalAchievement = totalAchievement;
    }
}
