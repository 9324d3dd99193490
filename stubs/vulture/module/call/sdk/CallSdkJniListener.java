// Stand-in for the video-call SDK's CallSdkJniListener: only its roster types, read by layout builders.
package vulture.module.call.sdk;

import java.util.List;

public interface CallSdkJniListener {

    class MiniRosterInfo {
        private final int participantId;
        private final String deviceName;
        private final String deviceAlias;

        public MiniRosterInfo(int participantId, String deviceName, String deviceAlias) {
            this.participantId = participantId;
            this.deviceName = deviceName;
            this.deviceAlias = deviceAlias;
        }

        public int getParticipantId() {
            return participantId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }
    }

    class PostRosterInfo {
        private final List<MiniRosterInfo> peopleRosterElements;
        private final List<MiniRosterInfo> contentRosterElements;
        private final int contentSenderPid;
        private final int activeSpeakerPid;

        public PostRosterInfo(List<MiniRosterInfo> people, List<MiniRosterInfo> content, int contentSenderPid, int activeSpeakerPid) {
            this.peopleRosterElements = people;
            this.contentRosterElements = content;
            this.contentSenderPid = contentSenderPid;
            this.activeSpeakerPid = activeSpeakerPid;
        }

        public List<MiniRosterInfo> getPeopleRosterElements() {
            return peopleRosterElements;
        }

        public List<MiniRosterInfo> getContentRosterElements() {
            return contentRosterElements;
        }

        public int getContentSenderPid() {
            return contentSenderPid;
        }

        public int getActiveSpeakerPid() {
            return activeSpeakerPid;
        }
    }
}
