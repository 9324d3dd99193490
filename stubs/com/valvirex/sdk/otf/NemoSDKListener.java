// Stand-in for the video-call SDK's NemoSDKListener: the call events NemoSDK reports.
package com.valvirex.sdk.otf;

import com.valvirex.sdk.model.AICaptionInfo;
import com.valvirex.sdk.model.AIParam;

import java.util.List;

public interface NemoSDKListener {

    enum CallState {
        CONNECTED,
        DISCONNECTED
    }

    /** Dual-stream (content sharing) states; the in-process call has no dual stream. */
    enum NemoDualState {
    }

    void onCallStateChange(CallState state, String reason);

    void onCallInvite(CallState state, int type, String remoteParticipant, String displayName);

    void onCallReceive(String name, String number, int callType);

    void onDualStreamStateChange(NemoDualState state, String reason, int type);

    void onConfMgmtStateChanged(int callIndex, String operation, boolean isMuteDisabled, String chairmanUri);

    void onKickOut(int code, int reason);

    void onNetworkIndicatorLevel(int level);

    void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasContent);

    void onVideoStatusChange(int videoStatus);

    void onRosterChange(RosterWrapper rosterWrapper);

    void onRecordStatusNotification(int status, boolean isSelfRecord, String reason);

    void onIMNotification(int callIndex, String type, String values);

    void onAiCaption(AICaptionInfo info);

    void onAiFace(AIParam param, boolean remote);

    void onCaptionNotification(String content, String opType, String time, String lang);
}
