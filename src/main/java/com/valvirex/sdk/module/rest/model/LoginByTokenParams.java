/*
 * Carries a token-login request: an account, an auth code and a set of device fields (serial,
 * display name, type, model, CPU, cores, frequency, token, software and hardware versions, package
 * name), as a mutable bean with public fields plus getters and setters. The object can cross
 * Android component or process boundaries as a Parcelable. writeToParcel emits the thirteen fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. It also implements Serializable, so Java serialization covers the same fields.
 */
package com.valvirex.sdk.module.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginByTokenParams implements Parcelable, Serializable {

    /**
     * Fields are public, so callers may write them directly as well as through the setters. The
     * setters add no checks, and a null string stays null through parceling.
     */
    public String account;
    public String authCode;
    public String deviceSn;
    public String deviceDisplayName;
    /**
     * deviceType, cores and freq are ints, so they read as 0 when never set. They are parceled
     * with writeInt at their own positions between the strings.
     */
    public int deviceType;
    public String model;
    public String cpu;
    public int cores;
    public int freq;
    public String deviceToken;
    public String softVersion;
    public String hardVersion;
    public String packageName;

    /**
     * Leaves every String null and every int 0 until setters or direct field writes fill them in.
     */
    public LoginByTokenParams() {}

    public String getAccount() {
        return account;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getCores() {
        return cores;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getFreq() {
        return freq;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public String getModel() {
        return model;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCores(int cores) {
        this.cores = cores;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    @Override
    public String toString() {
        // Prints every field verbatim, including authCode and deviceToken, with strings in single
        // quotes. A null field prints as the text null.
        return "LoginByTokenParams{" +
                "account='" + account + '\'' +
                ", authCode='" + authCode + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", deviceDisplayName='" + deviceDisplayName + '\'' +
                ", deviceType=" + deviceType +
                ", model='" + model + '\'' +
                ", cpu='" + cpu + '\'' +
                ", cores=" + cores +
                ", freq=" + freq +
                ", deviceToken='" + deviceToken + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", hardVersion='" + hardVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This write order is the parcel format. It must match the Parcel constructor read for
        // read, or every later field shifts and an int is read from a string slot. A new field has
        // to go at the same position in both places.
        parcel.writeString(account);
        parcel.writeString(authCode);
        parcel.writeString(deviceSn);
        parcel.writeString(deviceDisplayName);
        parcel.writeInt(deviceType);
        parcel.writeString(model);
        parcel.writeString(cpu);
        parcel.writeInt(cores);
        parcel.writeInt(freq);
        parcel.writeString(deviceToken);
        parcel.writeString(softVersion);
        parcel.writeString(hardVersion);
        parcel.writeString(packageName);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. CREATOR calls this when
     * unparceling.
     */
    public LoginByTokenParams(Parcel parcel) {
        this.account = parcel.readString();
        this.authCode = parcel.readString();
        this.deviceSn = parcel.readString();
        this.deviceDisplayName = parcel.readString();
        this.deviceType = parcel.readInt();
        this.model = parcel.readString();
        this.cpu = parcel.readString();
        this.cores = parcel.readInt();
        this.freq = parcel.readInt();
        this.deviceToken = parcel.readString();
        this.softVersion = parcel.readString();
        this.hardVersion = parcel.readString();
        this.packageName = parcel.readString();
    }

    /**
     * Android finds CREATOR by this exact name to rebuild instances. newArray only allocates an
     * array of the requested size, filled with nulls.
     */
    public static final Creator<LoginByTokenParams> CREATOR = new Creator<LoginByTokenParams>() {
        @Override
        public LoginByTokenParams createFromParcel(Parcel parcel) {
            return new LoginByTokenParams(parcel);
        }
        @Override
        public LoginByTokenParams[] newArray(int i) {
            return new LoginByTokenParams[i];
        }
    };

}
