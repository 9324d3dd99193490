/*
 * Carries one caption record, made of a participant id, source and target text, and end and active
 * flags. It is both Parcelable and Serializable. Instead of writing fields one by one,
 * writeToParcel passes the whole object through Java serialization, and CREATOR reads it back with
 * readSerializable. Because of this, no field order has to be kept in step, and every field
 * travels across the parcel.
 */
package com.valvirex.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AICaptionInfo implements Parcelable,Serializable {
    public long pid;
    public String target;
    public String src;
    public boolean isEnd;

    public boolean isActive;

    public long getPid() {
        return pid;
    }

    public String getSrc() {
        return src;
    }

    public String getTarget() {
        return target;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "AICaptionInfo{" +
                "pid=" + pid +
                ", src='" + src + '\'' +
                ", target='" + target + '\'' +
                ", isEnd=" + isEnd +
                ", isActive=" + isActive +
                '}';
    }


    /**
     * Fields start at 0, null and false until the setters run.
     */
    public AICaptionInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The whole object goes in as one serialized value, so a field added later is carried
        // without changing this method.
        parcel.writeSerializable(this);
    }
    public static final Creator<AICaptionInfo> CREATOR = new Creator<AICaptionInfo>() {
        @Override
        public AICaptionInfo createFromParcel(Parcel in) {
            // The cast assumes the parcel was written by writeToParcel; any other serializable at
            // this position throws ClassCastException.
            return (AICaptionInfo) in.readSerializable();
        }

        @Override
        public AICaptionInfo[] newArray(int size) {
            return new AICaptionInfo[size];
        }
    };

}
