// Stand-in for the video-call SDK's Roster: one participant (device) of a call.
package com.valvirex.sdk.otf;

public class Roster {
    private int participantId;
    private String deviceName;
    private String deviceAlias;
    private boolean content;

    public Roster() {
    }

    Roster(int participantId, String deviceName, String deviceAlias, boolean content) {
        this.participantId = participantId;
        this.deviceName = deviceName;
        this.deviceAlias = deviceAlias;
        this.content = content;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public boolean isContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Roster{participantId=" + participantId + ", deviceName=" + deviceName + ", deviceAlias=" + deviceAlias
                + ", content=" + content + '}';
    }
}
