/*
 * Plain data holder for one meeting record: a meeting number and password, a participant id and
 * number, a device id, type and equipment name, an external user id, a stream id, an image string
 * and a seat list. Every field is public and also has a getter and setter that read or write it
 * directly with no checks, so both access paths see the same state. Until set, the int fields read
 * 0 and the reference fields read null.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class XyMeetingInfoBean {
    public int presentNumbers;
    public String meetingNumber;
    /**
     * Typed as Object, so it holds whatever value was assigned, and callers must check its runtime
     * type before using it as text or a number.
     */
    public Object meetingPassword;
    public String participantId;
    public String participantNumber;
    public String xyDeviceId;
    public int xyDeviceType;
    public String equipmentName;
    public String externalUserId;
    /**
     * Object-typed like meetingPassword, so readers must check its runtime type too.
     */
    public Object streamId;
    public String mainImage;
    public List<ArrangeSeatBean> arrangeSeatList;

    public List<ArrangeSeatBean> getArrangeSeatList() {
        return arrangeSeatList;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public Object getMeetingPassword() {
        return meetingPassword;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getParticipantNumber() {
        return participantNumber;
    }

    public int getPresentNumbers() {
        return presentNumbers;
    }

    public Object getStreamId() {
        return streamId;
    }

    public String getXyDeviceId() {
        return xyDeviceId;
    }

    public int getXyDeviceType() {
        return xyDeviceType;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getArrangeSeatList, and null is accepted.
     */
    public void setArrangeSeatList(List<ArrangeSeatBean> arrangeSeatList) {
        this.arrangeSeatList = arrangeSeatList;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingPassword(Object meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantNumber(String participantNumber) {
        this.participantNumber = participantNumber;
    }

    public void setPresentNumbers(int presentNumbers) {
        this.presentNumbers = presentNumbers;
    }

    public void setStreamId(Object streamId) {
        this.streamId = streamId;
    }

    public void setXyDeviceId(String xyDeviceId) {
        this.xyDeviceId = xyDeviceId;
    }

    public void setXyDeviceType(int xyDeviceType) {
        this.xyDeviceType = xyDeviceType;
    }

}
