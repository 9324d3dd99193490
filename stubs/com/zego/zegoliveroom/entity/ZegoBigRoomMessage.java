// Stand-in for Zego LiveRoom's ZegoBigRoomMessage (no caller reads its fields).
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
}
