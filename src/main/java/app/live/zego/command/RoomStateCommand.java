/*
 * Adds an integer state and a target user id to the sender fields from LiveCommand; state is 0 and
 * the target null until set.
 */
package app.live.zego.command;

/**
 * 房间状态指令：state 与指令针对的用户
 */
public class RoomStateCommand extends LiveCommand {
    private int state;
    private String targetUserId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
