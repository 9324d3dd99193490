/*
 * Describes a mute request for a meeting call: callNumber and force sit beside a list of device
 * records, each carrying an external user id, id, participant id, participant number and an int
 * type. Every field is public, so callers may read and write them directly or through the paired
 * getters and setters.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.ArrayList;
import java.util.List;

public class CylaFenMuteBean {
    public String callNumber;
    /**
     * A primitive boolean, so it reads false until setForce is called.
     */
    public boolean force;

    /**
     * Starts as an empty ArrayList, so callers can add devices without a null check.
     * setXyDeviceDTOList replaces the list itself, and passing null there brings the null back.
     */
    public List<MuteDeviceBean> xyDeviceDTOList = new ArrayList<>();

    public String getCallNumber() {
        return callNumber;
    }

    public List<MuteDeviceBean> getXyDeviceDTOList() {
        return xyDeviceDTOList;
    }

    public boolean isForce() {
        return force;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setXyDeviceDTOList(List<MuteDeviceBean> xyDeviceDTOList) {
        this.xyDeviceDTOList = xyDeviceDTOList;
    }


    /**
     * Same fields as CylaFenStudentBean.DeviceStatusBean.DeviceBean, but a separate type, so values
     * must be copied across field by field.
     */
    public static class MuteDeviceBean {

        /**
         * externalUserId : 2.81_1483908073274341376
         * id : 1480607196766187520
         * participantId : 0
         * participantNumber : 1483888100621930496
         * type : 1
         */
        public String externalUserId;
        public String id;
        public String participantId;
        public String participantNumber;
        /**
         * An int rather than an Integer, so an instance that never had it set reports 0.
         */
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
