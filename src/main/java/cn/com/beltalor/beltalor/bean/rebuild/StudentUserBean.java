/*
 * One student account under the signed-in parent. id is a primitive long, unlike the String ids of
 * ClassBean or UserDetailBean.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * A student account of the signed-in parent.
 */
public class StudentUserBean {
    public long id;
    public String name;
    public String nickName;
    public String userName;
    public String sex;
    /**
     * Marks the default student; its getter is isIsDefault, and an absent value reads false.
     */
    public boolean isDefault;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
