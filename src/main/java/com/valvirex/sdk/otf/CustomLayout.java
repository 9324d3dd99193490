/*
 * Describes a requested video layout: an immediate flag, a forceUpdate flag, a layout mode string
 * and a list of LayoutElement entries. String constants name the layout modes and the priority and
 * quality tokens. MODE_1_N is the only mode constant not marked deprecated. The class parcels
 * itself with each boolean as a byte and the list as a typed list rebuilt through
 * LayoutElement.CREATOR. @Keep keeps the class from being removed or renamed by code shrinking.
 */
package com.valvirex.sdk.otf;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CustomLayout implements Parcelable, Serializable {
    /**
     * All four fields are public and set without checks, and layoutInfos may be null.
     */
    public boolean immediate;
    public boolean forceUpdate;
    public String layoutMode;
    public List<LayoutElement> layoutInfos;

    @Deprecated
    public static final String MODE_LOCAL_ONLY = "LocalOnly";

    @Deprecated
    public static final String MODE_REMOTE_ONLY = "RemoteOnly";

    @Deprecated
    public static final String MODE_NxM = "NxM";

    public static final String MODE_1_N = "1+N";

    /**
     * The priority and quality tokens are plain strings, not enum values, so any string is
     * accepted where they are used.
     */
    public static final String PRIORITY_UNKNOWN = "kLayoutPriorityUnknown";

    public static final String PRIORITY_HIGH = "kLayoutPriorityHigh";

    public static final String PRIORITY_NORMAL = "kLayoutPriorityNormal";

    public static final String PRIORITY_LOW = "kLayoutPriorityLow";

    public static final String QUALITY_UNKNOWN = "kVideoQualityUnknown";

    public static final String QUALITY_BASE = "kVideoQualityBase";

    public static final String QUALITY_NORMAL = "kVideoQualityNormal";

    public static final String QUALITY_HIGH = "kVideoQualityHigh";

    /**
     * Leaves both flags false and layoutMode and layoutInfos null.
     */
    public CustomLayout() {
    }

    public CustomLayout(Parcel in) {
        // Each boolean travels as one byte, and any nonzero byte reads back as true. The read
        // order matches writeToParcel.
        immediate = in.readByte() != 0;
        forceUpdate = in.readByte() != 0;
        layoutMode = in.readString();
        // createTypedArrayList rebuilds each entry with LayoutElement.CREATOR and returns an
        // ArrayList. A null list written by writeTypedList comes back as null.
        layoutInfos = in.createTypedArrayList(LayoutElement.CREATOR);
    }

    public static final Creator<CustomLayout> CREATOR = new Creator<CustomLayout>() {
        @Override
        public CustomLayout createFromParcel(Parcel in) {
            return new CustomLayout(in);
        }

        @Override
        public CustomLayout[] newArray(int size) {
            return new CustomLayout[size];
        }
    };

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public List<LayoutElement> getLayoutInfos() {
        return layoutInfos;
    }

    public void setLayoutInfos(List<LayoutElement> layoutInfos) {
        this.layoutInfos = layoutInfos;
    }

    @Override
    public String toString() {
        // layoutInfos is left out, so element details never appear in this output.
        return "CustomLayout{" +
                "immediate=" + immediate +
                ", forceUpdate=" + forceUpdate +
                ", layoutMode='" + layoutMode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by CustomLayout(Parcel)
        dest.writeByte((byte) (immediate ? 1 : 0));
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(layoutMode);
        // writeTypedList writes the count, then each element's own writeToParcel output without
        // class names. That is why the reader must supply LayoutElement.CREATOR.
        dest.writeTypedList(layoutInfos);
    }
}
