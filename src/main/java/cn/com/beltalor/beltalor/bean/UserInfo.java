/*
 * Mutable user record with ids, names, a current role code and a list of role strings. It can be
 * built empty or from five values; nickname is set only through its setter and stays null
 * otherwise.
 */
package cn.com.beltalor.beltalor.bean;

import java.util.List;

public class UserInfo {

    public String id;
    public String userName;
    public String name;
    /**
     * Held apart from roleSet; nothing here checks that it appears in that list.
     */
    public String currentRoleCode;
    public List<String> roleSet;
    public String nickname;

    public UserInfo() {
    }

    /**
     * roleSet is stored as the very list passed in, so later changes to that list show through
     * getRoleSet.
     */
    public UserInfo(String id, String userName, String name, String currentRoleCode, List<String> roleSet) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.currentRoleCode = currentRoleCode;
        this.roleSet = roleSet;
    }

    public String getCurrentRoleCode() {
        return currentRoleCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getRoleSet() {
        return roleSet;
    }

    public String getUserName() {
        return userName;
    }

    public void setCurrentRoleCode(String currentRoleCode) {
        this.currentRoleCode = currentRoleCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoleSet(List<String> roleSet) {
        this.roleSet = roleSet;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // nickname is left out of this text, so two users differing only in nickname print the
        // same.
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", currentRoleCode='" + currentRoleCode + '\'' +
                ", roleSet=" + roleSet +
                '}';
    }
}
