/*
 * Holds a participant id, a type, a sequence number and a list of FacePosition entries. It crosses
 * Parcel boundaries by Java-serializing the whole object in writeToParcel and reading it back in
 * CREATOR.
 */
package com.valvirex.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AIParam implements Parcelable, Serializable {
    public long participantId;
    public int type;
    public int seq;
    /**
     * The list is serialized along with the rest, so writeSerializable fails unless both the
     * list's runtime class and every element are Serializable. A null list passes through as null.
     */
    public List<FacePosition> positionVec;

    public long getParticipantId() {
        return participantId;
    }

    public List<FacePosition> getPositionVec() {
        return positionVec;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    /**
     * The list reference is kept as given, so later changes the caller makes to that list show up
     * here and in anything serialized afterwards.
     */
    public void setPositionVec(List<FacePosition> positionVec) {
        this.positionVec = positionVec;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AIParam{" +
                "participantId=" + participantId +
                ", type=" + type +
                ", seq=" + seq +
                ", positionVec=" + positionVec +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }

    public static final android.os.Parcelable.Creator<AIParam> CREATOR = new android.os.Parcelable.Creator<AIParam>() {
        @Override
        public AIParam createFromParcel(android.os.Parcel in) {
            // The cast assumes this position holds an object written by writeToParcel; anything
            // else throws ClassCastException.
            return (AIParam) in.readSerializable();
        }

        @Override
        public AIParam[] newArray(int size) {
            return new AIParam[size];
        }
    };
}
