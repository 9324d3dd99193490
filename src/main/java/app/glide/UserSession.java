/*
 * Keeps the signed-in user's profile, tokens and flags in static fields backed by a key-value
 * store reached through SpUtils. Setters write both the field and the store; most getters return
 * the field and reload it from the store only when it is null or empty, so a value that is
 * legitimately empty is looked up on every call. A few getters also write the loaded value
 * straight back, and some flags and account values skip the field and read the store each time.
 * init fills six fields at once; clearSession blanks only the in-memory copies.
 */
package app.glide;

import android.text.TextUtils;

import app.util.SpUtils;

/**
 * 用户信息。全局变量
 */
public class UserSession {

    /**
     * Being distinct from the -1 that getUserLan uses for nothing saved, this lets an absent value
     * be read once and then cached as -1.
     */
    public static int userLan = -100;//用户语言,-100表示尚未读取

    public static String userId;//用户id
    public static String studentLevel;//学习者等级
    public static String userName;//用户名称
    public static String nickName;//用户昵称
    public static String userPhone;//用户手机号
    public static String userSex;//用户性别
    public static String userBirth;//用户出生年月
    public static String roleCode;//用户角色
    public static String accessToken;//令牌
    public static String refreshToken;//刷新令牌
    public static String wxId;//微信登录授权id

    public static String loginType;//用户登录方式

    public static String getOralTestUrl() {
        // When no URL is cached, the stored one or a built-in default is loaded and written back
        // through setOralTestUrl, so the default is persisted on first use.
        if (TextUtils.isEmpty(oralTestUrl)) {
            setOralTestUrl(oralTestUrl = (String) SpUtils.getValue("oral_test_url", "https://h5.app.example"));
        }
        return oralTestUrl;
    }

    public static void setOralTestUrl(String url) {
        oralTestUrl = url;
        SpUtils.putValue("oral_test_url", url);
    }

    public static String oralTestUrl;//口语测试地址

    public static boolean isInMain = false;//是否正在主页

    //读取保存的用户信息
    public static void init() {
        // Each getter is called only for its side effect of filling the field from the store; the
        // other fields load on their first getter call.
        getAccessToken();
        getRefreshToken();
        getUserId();
        getUserName();
        getNickName();
        getRoleCode();
    }

    //清除全部状态
    public static void clearSession() {
        // The stored copies stay, and because each getter reloads when its field is empty, a later
        // getter returns the stored value again; userSex, userLan, loginType and the oral-test URL
        // are left as they were.
        accessToken = "";//令牌
        refreshToken = "";//刷新令牌
        userId = "";//用户id
        userName = "";//用户名称
        nickName = "";//用户昵称
        roleCode = "";//用户角色
        userBirth = "";//用户出生年月
        userPhone = "";//用户手机号
        wxId = "";//微信登录授权id
        studentLevel = "";//学习者等级
    }

    //----------------------------------------------------accessToken--------------
    public static void setAccessToken(String _accessToken) {
        SpUtils.putValue("access_token", _accessToken);
        accessToken = _accessToken;
    }

    //获取token
    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            // The cast expects a String under this key; with the empty default, an unsaved token
            // reads as empty and is looked up again next call.
            accessToken = (String) SpUtils.getValue("access_token", "");
        }
        return accessToken;
    }

    //----------------------------------------------------refreshToken--------------
    public static void setRefreshToken(String _refreshToken) {
        SpUtils.putValue("refresh_token", _refreshToken);
        refreshToken = _refreshToken;
    }

    //获取refreshToken
    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = (String) SpUtils.getValue("refresh_token", "");
        }
        return refreshToken;
    }
    //----------------------------------------------------role_code--------------

    public static void setRoleCode(String _userRoleCode) {
        roleCode = _userRoleCode;
        SpUtils.putValue("role_code", _userRoleCode);
    }

    //获取用户角色
    public static String getRoleCode() {
        if (TextUtils.isEmpty(roleCode)) {
            roleCode = (String) SpUtils.getValue("role_code", "");
            // Writes the value just read back to the store, including an empty string when none
            // was saved.
            setRoleCode(roleCode);
        }

        return roleCode;
    }

    public static boolean isTeacher() {
        // Matching ignores case, so Teacher and ONLINE_HEAD_TEACHER both count; getRoleCode runs
        // once per comparison.
        return "teacher".equalsIgnoreCase(getRoleCode()) || "online_head_teacher".equalsIgnoreCase(getRoleCode());

    }

    public static boolean isStudent() {
        return "student".equalsIgnoreCase(getRoleCode());
    }


    public static boolean isLearnerOrEducator() {
        // Accepts exactly the roles of isStudent and isTeacher together; any other code, including
        // an empty one, gives false.
        return "student".equalsIgnoreCase(getRoleCode()) || "teacher".equalsIgnoreCase(getRoleCode()) || "online_head_teacher".equalsIgnoreCase(getRoleCode());

    }

    //    获取用户登录方式
    public static String getUserLoginType() {
        // Rereads the store on every call and overwrites the field, falling back to account when
        // nothing was saved.
        loginType = (String) SpUtils.getValue("user_login_type", "account");
        return loginType;
    }

    //    保存用户登录方式
    public static void setUserLoginType(String loginType) {
        // The class name is needed because the parameter shadows the static field of the same
        // name.
        UserSession.loginType = loginType;
        SpUtils.putValue("user_login_type", loginType);
    }

    //----------------------------------------------------user_id--------------

    public static void setUserId(String _userId) {
        userId = _userId;
        SpUtils.putValue("user_id", _userId);
    }

    //获取用户id
    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = (String) SpUtils.getValue("user_id", "");

        }
        return userId;
    }


    public static String getUserAccount() {
        // Read from the store on each call with no field cache; gives an empty string if no
        // account was saved.
        String userName = (String) SpUtils.getValue("user_account", "");
        return userName;
    }

    public static void setUserAccount(String userName) {
        SpUtils.putValue("user_account", userName);
    }

    public static boolean isAgreePrivacy() {
        boolean agree_privacy = (boolean) SpUtils.getValue("agree_privacy", false);
        return agree_privacy;

    }

    public static void setAgreePrivacy(boolean agree_privacy) {
        SpUtils.putValue("agree_privacy", agree_privacy);
    }

    //----------------------------------------------------user_name--------------
    public static void setUserName(String _userName) {
        userName = _userName;
        SpUtils.putValue("user_name", _userName);

    }

    //获取用户名称
    public static String getUserName() {

        if (TextUtils.isEmpty(userName)) {
            userName = (String) SpUtils.getValue("user_name", "");

        }
        return userName;
    }

    //----------------------------------------------------nick_name--------------
    public static void setNickName(String _nickName) {
        nickName = _nickName;
        SpUtils.putValue("nick_name", _nickName);


    }

    //获取用户昵称
    public static String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            nickName = (String) SpUtils.getValue("nick_name", "");
        }
        return nickName;
    }

    //----------------------------------------------------student_level--------------
    public static void setStudentLevel(String _studentLevel) {
        studentLevel = _studentLevel;
        SpUtils.putValue("student_level", _studentLevel);
    }

    //获取用户学习者等级
    public static String getStudentLevel() {
        if (TextUtils.isEmpty(studentLevel)) {
            studentLevel = (String) SpUtils.getValue("student_level", "");
            setStudentLevel(studentLevel);
        }
        return studentLevel;
    }

    //获取用户学习者等级比如Level A -> A

    public static String getLevelNumber() {
        // replace removes every occurrence, not only a leading one, and a level without the
        // prefix, such as B, comes back unchanged.
        return getStudentLevel().replace("Level ", "");
    }

    //----------------------------------------------------user_lan--------------
    public static void setUserLan(int lan) {
        userLan = lan;
        SpUtils.putValue("user_lan", lan);
    }

    //未保存时为-1
    public static int getUserLan() {
        if (userLan == -100) {
            // The unboxing cast needs an Integer stored under this key.
            userLan = (int) SpUtils.getValue("user_lan", -1);
        }
        return userLan;
    }

    //----------------------------------------------------user_birth--------------
    public static void setUserBirth(String _userBirth) {
        userBirth = _userBirth;
        SpUtils.putValue("user_birth", userBirth);
    }

    //获取用户出生年月
    public static String getUserBirth() {
        if (TextUtils.isEmpty(userBirth)) {
            userBirth = (String) SpUtils.getValue("user_birth", "");

            setUserBirth(userBirth);
        }
        return userBirth;
    }


    //----------------------------------------------------user_phone--------------
    public static void setUserPhone(String _userPhone) {
        userPhone = _userPhone;
        SpUtils.putValue("user_phone", userPhone);

    }

    //获取用户手机号
    public static String getUserPhone() {
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = (String) SpUtils.getValue("user_phone", "");
            setUserPhone(userPhone);
        }
        return userPhone;
    }


    //----------------------------------------------------user_sex--------------
    public static void setUserSex(String _userSex) {
        userSex = _userSex;


        SpUtils.putValue("user_sex", userSex);
    }


    //获取用户性别
    public static String getUserSex() {

        if (TextUtils.isEmpty(userSex)) {
            userSex = (String) SpUtils.getValue("user_sex", "");

            setUserSex(userSex);
        }
        return userSex;
    }


    //----------------------------------------------------wx--------------
    public static void setWxId(String _wxId) {
        wxId = _wxId;
        SpUtils.putValue("wx_id", wxId);
    }

    //获取wx

    public static String getWxId() {
        if (TextUtils.isEmpty(wxId)) {
            wxId = (String) SpUtils.getValue("wx_id", "");

            setWxId(wxId);
        }
        return wxId;
    }

    //----------------------------------------------------user_pwd-----------------
    public static String getUserPwd() {
        // Read from the store on each call with an empty default; nothing is kept in memory.
        String userPwd = (String) SpUtils.getValue("user_pwd", "");
        return userPwd;
    }

    public static void setUserPwd(String userPwd) {
        SpUtils.putValue("user_pwd", userPwd);
    }

    public static boolean isSavePwd() {
        boolean isSavePwd = (boolean) SpUtils.getValue("save_pwd", false);
        return isSavePwd;
    }

    public static void setSavePwd(boolean isSavePwd) {
        SpUtils.putValue("save_pwd", isSavePwd);
    }

    public static boolean isInMain() {
        // Overwrites the static field with the stored flag on each call, so the field matches the
        // store afterwards.
        isInMain = (boolean) SpUtils.getValue("is_in_main", false);
        return isInMain;
    }

    public static void setInMain(boolean isInMain) {
        // The class name is needed because the parameter shadows the static field of the same
        // name.
        UserSession.isInMain = isInMain;
        SpUtils.putValue("is_in_main", isInMain);
    }


}
