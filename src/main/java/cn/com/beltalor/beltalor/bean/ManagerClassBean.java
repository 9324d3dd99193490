/*
 * Models a reply envelope of an int code, a message, a timestamp and a result describing a
 * meeting: its name, room number, mode and a per-device status list, where each entry pairs a name
 * and mute status with a device record of ids and a type. Every level is a mutable object with
 * public fields plus getter/setter pairs, so it can be filled field by field or through accessors.
 * Nothing validates or copies what is stored, and unset numbers read 0 while unset references read
 * null.
 */
package cn.com.beltalor.beltalor.bean;

import java.util.List;

public class ManagerClassBean {

    /**
     * Stays 0 until set; no value is given a meaning here, so callers decide what counts as
     * success.
     */
    public int code;
    public String message;
    public ResultBean result;
    /**
     * Kept as the raw string; nothing here parses it or checks its format.
     */
    public String timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The meeting payload held in result; if result was never set it is null, and calling its
     * getters then throws NullPointerException.
     */
    public static class ResultBean {

        public String meetingName;
        public String meetingRoomNumber;
        public int mode;
        public List<DeviceStatusListBean> deviceStatusList;
        /**
         * Declared with a wildcard element type, so elements come back as Object and callers must
         * cast; nothing in this file fixes what the elements are.
         */
        public List<?> handUpList;
        public MainImageBean mainImage;
        public MainVenueBean mainVenue;

        public List<DeviceStatusListBean> getDeviceStatusList() {
            return deviceStatusList;
        }

        public List<?> getHandUpList() {
            return handUpList;
        }

        public MainImageBean getMainImage() {
            return mainImage;
        }

        public MainVenueBean getMainVenue() {
            return mainVenue;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getMeetingRoomNumber() {
            return meetingRoomNumber;
        }

        public int getMode() {
            return mode;
        }

        public void setDeviceStatusList(List<DeviceStatusListBean> deviceStatusList) {
            this.deviceStatusList = deviceStatusList;
        }

        public void setHandUpList(List<?> handUpList) {
            this.handUpList = handUpList;
        }

        public void setMainImage(MainImageBean mainImage) {
            this.mainImage = mainImage;
        }

        public void setMainVenue(MainVenueBean mainVenue) {
            this.mainVenue = mainVenue;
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

        /**
         * Declares no fields, as does MainVenueBean, so neither keeps data of its own; only
         * whether mainImage or mainVenue is null can be observed.
         */
        public static class MainImageBean {
        }

        public static class MainVenueBean {
        }

        /**
         * Type of each deviceStatusList entry: a display name and mute status next to a nested
         * device record.
         */
        public static class DeviceStatusListBean {

            public DeviceBean device;
            /**
             * Plain int with default 0; the file defines no constants for its values.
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
             * Device identity inside a status entry; every id, including participantNumber, is
             * text, while type is an int that reads 0 when unset.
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
}
