/*
 * Holds the reply to a token login: a longId, a success flag and a message kept as strings, an
 * error code, and a nested LoginResponse payload in data. Like the request bean, it is Parcelable
 * and Serializable with public fields, and writeToParcel and the Parcel constructor share one
 * field order. The nested payload goes through writeParcelable, so LoginResponse is itself
 * Parcelable. For Java serialization, a non-null data must also be of a Serializable class.
 */
package com.valvirex.sdk.module.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginByTokenResponse implements Parcelable, Serializable {

    public String longId;
    /**
     * success is text, not a boolean, so callers read its string value rather than testing a flag.
     */
    public String success;
    public String message;
    public LoginResponse data;
    public String errorCode;

    public LoginResponse getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLongId() {
        return longId;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public void setData(LoginResponse data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLongId(String longId) {
        this.longId = longId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, or as null when absent.
        return "LoginByTokenResponse{" +

                "longId='" + longId + '\'' +
                ", success='" + success + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(longId);
        parcel.writeString(success);
        parcel.writeString(message);
        // writeParcelable records the concrete class name before the payload. A null data is
        // written as a null marker, and readParcelable turns that marker back into null.
        parcel.writeParcelable(data, i);
        parcel.writeString(errorCode);
    }

    /**
     * This is the only constructor declared, so the class has no no-argument constructor.
     * Instances come from a Parcel here or from Java deserialization.
     */
    public LoginByTokenResponse(Parcel parcel) {
        this.longId = parcel.readString();
        this.success = parcel.readString();
        this.message = parcel.readString();
        // The class loader of LoginResponse is passed so that the class name stored by
        // writeParcelable can be resolved when reading.
        this.data = parcel.readParcelable(LoginResponse.class.getClassLoader());
        this.errorCode = parcel.readString();
    }

    public static final Creator<LoginByTokenResponse> CREATOR = new Creator<LoginByTokenResponse>() {
        @Override
        public LoginByTokenResponse createFromParcel(Parcel parcel) {
            return new LoginByTokenResponse(parcel);
        }
        @Override
        public LoginByTokenResponse[] newArray(int i) {
            return new LoginByTokenResponse[i];
        }
    };

}
