// Stand-in for the video-call SDK's ConnectNemoCallback: result of NemoSDK.loginExternalAccount.
package com.valvirex.sdk.otf;

public interface ConnectNemoCallback {
    void onFailed(int errorCode);

    void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
