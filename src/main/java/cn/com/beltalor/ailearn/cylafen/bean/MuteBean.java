/*
 * Holds a call number, a force flag and a list of device entries. Each MuteDeviceBean names one
 * device by external user id, id, participant id, participant number and an int type. Fields are
 * public and the accessors do no checks.
 */
package cn.com.beltalor.ailearn.cylafen.bean;

import java.util.ArrayList;
import java.util.List;

public class MuteBean {

    public String callNumber;
    /**
     * False until setForce(true) is called.
     */
    public boolean force;
    /**
     * Starts as an empty ArrayList so entries can be added through the getter right away; the
     * setter swaps in the given list object itself, and setting null makes the getter return null.
     */
    public List<MuteDeviceBean> xyDeviceDTOList = new ArrayList<>();

    public String getCallNumber() {
        return callNumber;
    }

    public boolean isForce() {
        return force;
    }

    public List<MuteDeviceBean> getXyDeviceDTOList() {
        return xyDeviceDTOList;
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
     * Each entry's strings start as null and its type as 0 until set.
     */
    public static class MuteDeviceBean {

        public String externalUserId;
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
