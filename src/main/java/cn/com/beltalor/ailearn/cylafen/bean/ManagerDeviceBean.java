/*
 * Plain data holder for a meeting's state: name, room number, an int mode, a venue object and an
 * image object, a list of per-device statuses, and an untyped hand-up list. Every field is public
 * and has a matching getter and setter with no checks, so reading or writing a field directly has
 * the same effect as calling its accessor. Each DeviceStatusBean nests one DeviceBean that
 * identifies a device, alongside that device's mute status and display name. No field has an
 * initializer, so object fields start as null and ints start as 0.
 */
package cn.com.beltalor.ailearn.cylafen.bean;

import java.util.List;

public class ManagerDeviceBean {

    public String meetingName;
    public String meetingRoomNumber;
    public int mode;
    /**
     * MainVenueBean and MainImageBean declare no members, so these two fields can only tell
     * whether an object is present.
     */
    public MainVenueBean mainVenue;
    public MainImageBean mainImage;
    public List<DeviceStatusBean> deviceStatusList;
    /**
     * The wildcard type lets callers read entries only as Object, and the only value they can add
     * is null.
     */
    public List<?> handUpList;

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingRoomNumber() {
        return meetingRoomNumber;
    }

    public int getMode() {
        return mode;
    }

    public MainVenueBean getMainVenue() {
        return mainVenue;
    }

    public MainImageBean getMainImage() {
        return mainImage;
    }

    public List<DeviceStatusBean> getDeviceStatusList() {
        return deviceStatusList;
    }

    public List<?> getHandUpList() {
        return handUpList;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingRoomNumber(String meetingRoomNumber) {
        this.meetingRoomNumber = meetingRoomNumber;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMainVenue(MainVenueBean mainVenue) {
        this.mainVenue = mainVenue;
    }

    public void setMainImage(MainImageBean mainImage) {
        this.mainImage = mainImage;
    }

    public void setDeviceStatusList(List<DeviceStatusBean> deviceStatusList) {
        this.deviceStatusList = deviceStatusList;
    }

    public void setHandUpList(List<?> handUpList) {
        this.handUpList = handUpList;
    }

    public static class MainVenueBean {
    }

    public static class MainImageBean {
    }

    public static class DeviceStatusBean {

        public DeviceBean device;
        /**
         * Stored as a raw int; this class gives no meaning to particular values.
         */
        public int muteStatus;
        public String name;

        public DeviceBean getDevice() {
            return device;
        }

        public int getMuteStatus() {
            return muteStatus;
        }

        public String getName() {
            return name;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public void setMuteStatus(int muteStatus) {
            this.muteStatus = muteStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Carries the same id, participantId, participantNumber and type fields as
         * MuteBean.MuteDeviceBean, without externalUserId; neither class converts to the other.
         */
        public static class DeviceBean {

            public String id;
            public String participantId;
            public String participantNumber;
            public int type;

            public String getId() {
                return id;
            }

            public String getParticipantId() {
                return participantId;
            }

            public String getParticipantNumber() {
                return participantNumber;
            }

            public int getType() {
                return type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setParticipantId(String participantId) {
                this.participantId = participantId;
            }

            public void setParticipantNumber(String participantNumber) {
                this.participantNumber = participantNumber;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
