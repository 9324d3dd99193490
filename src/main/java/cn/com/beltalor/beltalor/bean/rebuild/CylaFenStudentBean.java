/*
 * Models one meeting's live-room state as Gson reads it: meeting name, room number and mode, plus
 * a list of per-device status entries, each wrapping a DeviceBean with ids and a type. Parsing
 * maps JSON keys onto the public field names except where @SerializedName renames one. JSON keys
 * with no matching field, such as rotation, width or height in the sample, are dropped. The
 * getters and setters only pass values through.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CylaFenStudentBean {

    /**
     * It is paired with muteStatus only by its name. Nothing in this class compares against it,
     * and all three sample entries carry muteStatus 0.
     */
    public static final int XY_LIVE_IS_MUTE = 1;
    /**
     * deviceStatusList : [{"device":{"externalUserId":"2.81_1483908850038845440","id":"1480607206203977728","participantId":"0","participantNumber":"1483888113889361920","type":2},"name":"手机直播设备1","muteStatus":0,"rotation":0,"isArrangeSeat":true,"isSelectSeat":true,"expectedHeight":0,"height":720,"width":1280,"blend":0,"index":1},{"device":{"externalUserId":"2.81_1483908074667532288","id":"1480607196860461056","participantId":"0","participantNumber":"1483888100743565312","type":2},"name":"手机直播设备2","muteStatus":0,"rotation":0,"isArrangeSeat":true,"isSelectSeat":true,"expectedHeight":0,"height":720,"width":1280,"blend":0,"index":1},{"device":{"externalUserId":"2.81_1483908073274341376","id":"1480607196766187520","participantId":"0","participantNumber":"1483888100621930496","type":2},"name":"手机直播设备3","muteStatus":0,"rotation":0,"isArrangeSeat":true,"isSelectSeat":true,"expectedHeight":0,"height":480,"width":476,"blend":0,"index":1}]
     * handUpList : []
     * mainImage : {}
     * mainVenue : {}
     * meetingName : 20211204151310-20211205005046
     * meetingRoomNumber : 8311
     * mode : 2
     */

    public List<DeviceStatusBean> deviceStatusList;
    /**
     * Declared as a wildcard list, so Gson builds each element without a bean type: JSON objects
     * come back as maps and numbers as Double. The sample list is empty.
     */
    public List<?> handUpList;
    /**
     * MainImageBean and MainVenueBean declare no fields, so Gson accepts any JSON object here but
     * keeps none of its keys. A JSON null leaves the field null.
     */
    public MainImageBean mainImage;
    public MainVenueBean mainVenue;
    public String meetingName;
    public String meetingRoomNumber;
    /**
     * A missing key leaves 0, which cannot be told apart from a 0 that was sent.
     */
    public int mode;

    public List<DeviceStatusBean> getDeviceStatusList() {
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

    public void setDeviceStatusList(List<DeviceStatusBean> deviceStatusList) {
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

    public static class MainImageBean {
    }

    public static class MainVenueBean {
    }

    /**
     * One entry of deviceStatusList: a display name, a mute code, two seat flags and the device
     * identity. The sample also carries rotation, expectedHeight, height, width, blend and index,
     * none of which has a field here. Those values are lost on parse and are absent if this object
     * is serialized back.
     */
    public static class DeviceStatusBean {
        /**
         * device : {"externalUserId":"2.81_1483908850038845440","id":"1480607206203977728","participantId":"0","participantNumber":"1483888113889361920","type":2}
         * name : 手机直播设备1
         * muteStatus : 0
         * rotation : 0
         * isArrangeSeat : true
         * isSelectSeat : true
         * expectedHeight : 0
         * height : 720
         * width : 1280
         * blend : 0
         * index : 1
         */

        public DeviceBean device;
        public String name;
        /**
         * Read as an int. If the key is missing it stays 0, the same value every sample entry
         * sends.
         */
        public int muteStatus;
        /**
         * Binds the JSON key isArrangeSeat to the field isSeat. Without the annotation Gson would
         * look for a key named isSeat and leave the flag false.
         */
        @SerializedName("isArrangeSeat")
        public boolean isSeat;
        /**
         * This field has no annotation, so the JSON key must be exactly isSelectSeat.
         */
        public boolean isSelectSeat;

        public DeviceBean getDevice() {
            return device;
        }

        public String getName() {
            return name;
        }

        public int getMuteStatus() {
            return muteStatus;
        }

        /**
         * The getter and setter are named after seat, not after the JSON key, so code and payload
         * use different words for the same flag.
         */
        public boolean isSeat() {
            return isSeat;
        }

        public boolean isSelectSeat() {
            return isSelectSeat;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMuteStatus(int muteStatus) {
            this.muteStatus = muteStatus;
        }

        public void setSeat(boolean seat) {
            isSeat = seat;
        }

        public void setSelectSeat(boolean selectSeat) {
            isSelectSeat = selectSeat;
        }

        /**
         * Same shape as CylaFenMuteBean.MuteDeviceBean. The samples show type 2 here and 1 there,
         * so the value is not fixed per class.
         */
        public static class DeviceBean {
            /**
             * externalUserId : 2.81_1483908850038845440
             * id : 1480607206203977728
             * participantId : 0
             * participantNumber : 1483888113889361920
             * type : 2
             */

            public String externalUserId;
            /**
             * id, participantId and participantNumber are Strings, so the long digit sequences are
             * kept exactly as sent and must be compared with equals, not ==.
             */
            public String id;
            public String participantId;
            public String participantNumber;
            public int type;

            public String getExternalUserId() {
                return externalUserId;
            }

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

            public void setExternalUserId(String externalUserId) {
                this.externalUserId = externalUserId;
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
