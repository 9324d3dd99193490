// Stand-in for the video-call SDK's LoginResponseData: the account a login signed in.
package com.valvirex.sdk.otf;

public class LoginResponseData {
    private final String displayName;
    private final String externalUserId;

    LoginResponseData(String displayName, String externalUserId) {
        this.displayName = displayName;
        this.externalUserId = externalUserId;
    }

    @Override
    public String toString() {
        return "LoginResponseData{displayName=" + displayName + ", externalUserId=" + externalUserId + '}';
    }
}
