// Stand-in for Zego LiveRoom's ZegoUserState (updateFlag 1 = joined, 2 = left).
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}
