/*
 * Holds one user id and name in static fields for ZegoLiveService.loginRoom. Both fields stay null
 * until setUser is called.
 */
package app.live;

public class ZegoUser {

    public static String userId;
    public static String userName;

    public static void setUser(String userId, String userName) {
        ZegoUser.userId = userId;
        ZegoUser.userName = userName;
    }
}
