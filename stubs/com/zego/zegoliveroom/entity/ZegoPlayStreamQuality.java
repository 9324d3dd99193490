// Stand-in for Zego LiveRoom's ZegoPlayStreamQuality (no caller reads its fields).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
