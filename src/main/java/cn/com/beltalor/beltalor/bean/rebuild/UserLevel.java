/*
 * The current user's level together with the identity fields it belongs to. It repeats several
 * UserDetailBean fields under the same names (id, userId, name, nickname, levelName, type,
 * schemaType, currentRoleCode) and has getters only.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * The current user's learning level.
 */
public class UserLevel {
    public String id;
    public String userId;
    public String name;
    public String nickname;
    public String levelName;
    public String type;
    public String schemaType;
    public String currentRoleCode;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getType() {
        return type;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public String getCurrentRoleCode() {
        return currentRoleCode;
    }
}
