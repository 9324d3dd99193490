package app.stream;

/**
 * User information class with userId and userName.
 */
public class UserInfoBase {
    /**
     * The fields are public and mutable; startPlaying reads them directly for its log line.
     */
    public String userId;
    public String userName;

    public UserInfoBase(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
