/*
 * Describes one entry of a layout: a participant id, a width and a height, and a priority and a
 * quality held as strings. It parcels its five fields in a fixed order, so it can travel inside
 * CustomLayout's typed list, and it is also Serializable. @Keep keeps the class from being removed
 * or renamed by code shrinking.
 */
package com.valvirex.sdk.otf;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 用于定义每一个控制画面，具体的参数的定义
 */
@Keep
public class LayoutElement implements Parcelable, Serializable {


    /**
     * 参与会议的用户id
     */
    public int participantId;

    /**
     * 画面的宽度
     */
    public int width;

    /**
     * 画面的高度
     */
    public int height;

    /**
     * 画面的优先级
     */
    public String layoutPriority;

    /**
     * 画面质量
     */
    public String videoQuality;

    /**
     * Leaves the ints at 0 and both strings null.
     */
    public LayoutElement() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Accessor names differ from the field names: getPriority and setPriority use layoutPriority,
     * and getQuality and setQuality use videoQuality.
     */
    public String getPriority() {
        return layoutPriority;
    }

    public void setPriority(String priority) {
        layoutPriority = priority;
    }

    public String getQuality() {
        return videoQuality;
    }

    public void setQuality(String quality) {
        videoQuality = quality;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    /**
     * Reads the three ints and then the two strings, in the order writeToParcel writes them.
     */
    public LayoutElement(Parcel in) {
        participantId = in.readInt();
        width = in.readInt();
        height = in.readInt();
        layoutPriority = in.readString();
        videoQuality = in.readString();
    }

    /**
     * Copies width, height, priority and quality from the ratio and leaves participantId
     * unchanged. A null ratio throws NullPointerException on the first field read.
     */
    public void setResolutionRatio(ResolutionRatio ratio) {
        width = ratio.width;
        height = ratio.height;
        layoutPriority = ratio.layoutPriority;
        videoQuality = ratio.videoQuality;
    }

    /**
     * CustomLayout passes this CREATOR to createTypedArrayList to rebuild each list entry.
     */
    public static final Creator<LayoutElement> CREATOR = new Creator<LayoutElement>() {
        @Override
        public LayoutElement createFromParcel(Parcel in) {
            return new LayoutElement(in);
        }

        @Override
        public LayoutElement[] newArray(int size) {
            return new LayoutElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by LayoutElement(Parcel)
        dest.writeInt(participantId);
        dest.writeInt(width);
        dest.writeInt(height);
        // The strings are written last. A null priority or quality is written as null and read
        // back as null.
        dest.writeString(layoutPriority);
        dest.writeString(videoQuality);
    }
}
