// Stand-in for the video-call SDK's rest LoginResponse: the Parcelable data of a login-by-token answer (no caller reads its fields).
package com.valvirex.sdk.module.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResponse implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse();
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
