/*
 * Base of the live-room commands, a plain bean with the sender's id and name that ResetCommand and
 * RoomStateCommand extend.
 */
package app.live.zego.command;

/**
 * 直播间自定义指令：发送者的 id 和名字
 */
public class LiveCommand {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
