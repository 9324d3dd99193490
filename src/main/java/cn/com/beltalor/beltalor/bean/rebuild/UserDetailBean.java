/*
 * Profile of the signed-in user: names, phone, birthday, sex, WeChat id and union id, level name,
 * current role code, type and schema type, plus two flags. There are no setters, though the public
 * fields can still be assigned.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * The signed-in user's profile.
 */
public class UserDetailBean {
    public String id;
    public String userId;
    public String name;
    public String nickname;
    public String userName;
    public String phone;
    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    public String birthday;
    public String sex;
    public String weiXin;
    public String wxUnionId;
    public String levelName;
    public String currentRoleCode;
    public String type;
    public String schemaType;
    /**
     * isLatest and isMandatory are primitives, so both read false when absent from the data.
     */
    public boolean isLatest;
    public boolean isMandatory;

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

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCurrentRoleCode() {
        return currentRoleCode;
    }

    public String getType() {
        return type;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
