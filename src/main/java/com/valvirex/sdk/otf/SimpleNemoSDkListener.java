/*
 * Gives an empty body to each of the fifteen NemoSDKListener callbacks it overrides, so a subclass
 * can override only the events it needs. None of the bodies keeps state or forwards anything, so
 * any event that isn't overridden is dropped.
 */
package com.valvirex.sdk.otf;

import com.valvirex.sdk.model.AICaptionInfo;
import com.valvirex.sdk.model.AIParam;

import java.util.List;

/**
 * The class is not abstract, so it can also be registered as-is as a listener that ignores every
 * event.
 */
public class SimpleNemoSDkListener implements NemoSDKListener {
    @Override
    public void onNetworkIndicatorLevel(int level) {

    }

    @Override
    public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean isShareContent) {

    }

    @Override
    public void onIMNotification(int participantId, String name, String content) {

    }

    @Override
    public void onCallStateChange(CallState callState, String callRate) {

    }

    @Override
    public void onCallInvite(CallState state, int type, String remoteParticipant, String displayName) { }

    @Override
    public void onDualStreamStateChange(NemoDualState state, String errorReason, int duration) {

    }

    @Override
    public void onKickOut(int reason, int type) {

    }

    @Override
    public void onRecordStatusNotification(int type, boolean isByUser, String byUserID) {

    }

    @Override
    public void onAiCaption(AICaptionInfo aiCaptionInfo) {

    }

    @Override
    public void onCallReceive(String name, String number, int callType){}

    @Override
    public void onAiFace(AIParam param, boolean remote){}

    @Override
    public void onVideoStatusChange(int status) {

    }

    @Override
    public void onCaptionNotification(String content, String opType, String time, String lang) {

    }

    @Override
    public void onConfMgmtStateChanged(int state, String participantId, boolean enable, String callId) {

    }

    /**
     * An override here has no default behaviour to reach through super, since every body in this
     * class is empty.
     */
    @Override
    public void onRosterChange(RosterWrapper participant) {

    }
}
