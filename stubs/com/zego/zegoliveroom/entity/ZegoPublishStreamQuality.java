// Stand-in for Zego LiveRoom's ZegoPublishStreamQuality (no caller reads its fields).
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
}
