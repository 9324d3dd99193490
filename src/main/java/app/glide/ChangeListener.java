package app.glide;

/**
 * 各类参数的变化
 */
public interface ChangeListener {
    /**
     * 语言变化
     */
    void onLanguageChanged(int language);

    /**
     * 角色变化
     */
    void onRoleChanged(String role);

    /**
     * 等级变化
     */
    void onLevelChanged(String level);
}
