/*
 * Holds a recognised user's profile: face user id, name, nickname, age, identity card, title,
 * phone and status, plus a needUpdate flag. It is parcelled by Java-serializing the whole object,
 * so every field, including needUpdate, survives the round trip. The id field is faceUserId, but
 * its accessors are named getUserId and setUserId, and toString labels it "userId".
 */
package com.valvirex.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AiUserInfoResponse  implements Parcelable, Serializable {
    public int faceUserId;
    public String userName;
    public String userNickName;
    public int userAge;
    public String userIdentifyCard;
    public String userTitle;
    public String userPhone;
    public int userStatus;

    /**
     * The accessors come before the field they use; that order makes no difference, because the
     * field is initialised when each object is constructed.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * Every new instance starts with false here, and deserialization restores whatever value was
     * written.
     */
    public boolean needUpdate = false;

    public int getUserAge() {
        return userAge;
    }

    /**
     * The accessor is named for userId but reads faceUserId; there is no separate userId field.
     */
    public int getUserId() {
        return faceUserId;
    }

    public String getUserIdentifyCard() {
        return userIdentifyCard;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserId(int userId) {
        this.faceUserId = userId;
    }

    public void setUserIdentifyCard(String userIdentifyCard) {
        this.userIdentifyCard = userIdentifyCard;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    @Override
    public String toString() {
        // Lists every field, with faceUserId under the label "userId", so the identity card and
        // phone values appear in full in the output.
        return "AiUserInfoResponse{" +
                "userId=" + faceUserId +
                ", userName='" + userName + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userAge=" + userAge +
                ", userIdentifyCard='" + userIdentifyCard + '\'' +
                ", userTitle='" + userTitle + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userStatus=" + userStatus +
                ", needUpdate=" + needUpdate +
                '}';
    }
    /**
     * Fields start at 0 or null, with needUpdate false as set above.
     */
    public AiUserInfoResponse() {
    }


    /**
     * 0 means the object holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the object as one serialized value; CREATOR below is the only matching reader.
        parcel.writeSerializable(this);
    }
    public static final Creator<AiUserInfoResponse> CREATOR = new Creator<AiUserInfoResponse>() {
        @Override
        public AiUserInfoResponse createFromParcel(Parcel in) {
            // The cast assumes this position holds an object written by writeToParcel; anything
            // else throws ClassCastException.
            return (AiUserInfoResponse) in.readSerializable();
        }

        @Override
        public AiUserInfoResponse[] newArray(int size) {
            return new AiUserInfoResponse[size];
        }
    };

}
