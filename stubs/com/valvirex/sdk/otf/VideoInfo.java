// Stand-in for the video-call SDK's VideoInfo: one video stream of a call participant.
package com.valvirex.sdk.otf;

public class VideoInfo {
    private int participantId;
    private String remoteName;
    private String remoteAlias;
    private String layoutVideoState;
    private String dataSourceID;
    private boolean content;

    public VideoInfo() {
    }

    VideoInfo(Roster roster) {
        participantId = roster.getParticipantId();
        remoteName = roster.getDeviceName();
        remoteAlias = roster.getDeviceAlias();
        content = roster.isContent();
        layoutVideoState = "kLayoutStateReceived";
        dataSourceID = (content ? "content-" : "people-") + participantId;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteAlias() {
        return remoteAlias;
    }

    public boolean isContent() {
        return content;
    }

    public void setLayoutVideoState(String layoutVideoState) {
        this.layoutVideoState = layoutVideoState;
    }

    public void setDataSourceID(String dataSourceID) {
        this.dataSourceID = dataSourceID;
    }

    @Override
    public String toString() {
        return "VideoInfo{participantId=" + participantId + ", remoteName=" + remoteName + ", remoteAlias="
                + remoteAlias + ", content=" + content + ", state=" + layoutVideoState + ", source=" + dataSourceID + '}';
    }
}
