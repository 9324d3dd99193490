// Stand-in for the XYLink-style video-call SDK (renamed com.valvirex): account login and one in-process call whose roster holds the other participants (none here), with layout, mute and speaker state.
package com.valvirex.sdk.otf;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valvirex.module.call.video.layout.BaseLayoutPolicy;

import java.util.ArrayList;
import java.util.List;

import vulture.module.call.sdk.CallSdkJniListener;

/**
 * Callbacks and listener events are posted to the main looper, and login, call, mute and speaker
 * state are plain fields of one lazily created instance, with no server or media behind them.
 */
public class NemoSDK {
    private static final String TAG = "NemoSDK";
    private static final int ERR_INVALID_ACCOUNT = 1001;
    private static final int ERR_NOT_LOGGED_IN = 2001;
    private static final int ERR_INVALID_NUMBER = 2002;
    private static final int ERR_BUSY = 2003;

    private static NemoSDK instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LayoutPolicy policy = new BaseLayoutPolicy() {
    };
    /** The other participants of the current call; nobody else joins an in-process call. */
    private final List<Roster> remotes = new ArrayList<>();
    private NemoSDKListener listener;
    private LoginResponseData account;
    private String callNumber;
    private boolean micMuted;
    private boolean videoMuted;
    private boolean speakerOn = true;
    private boolean cameraRequested;
    private int orientation;

    private interface Event {
        void to(NemoSDKListener listener);
    }

    public static synchronized NemoSDK getInstance() {
        if (instance == null) {
            instance = new NemoSDK();
        }
        return instance;
    }

    /** The front camera when there is one, else the first camera. */
    public static int defaultCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /** Events go to the listener set when they are delivered (on the main thread), so a listener cleared right after hangup() gets none. */
    public void setNemoSDKListener(NemoSDKListener listener) {
        this.listener = listener;
    }

    private void deliver(Event event) {
        main.post(() -> {
            NemoSDKListener l = listener;
            if (l != null) {
                event.to(l);
            }
        });
    }

    /**
     * Only checks that both ids are non-empty; success always passes false for topology detection,
     * so onNetworkTopologyDetectionFinished is never called.
     */
    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        if (displayName == null || displayName.trim().isEmpty() || externalUserId == null || externalUserId.isEmpty()) {
            main.post(() -> callback.onFailed(ERR_INVALID_ACCOUNT));
            return;
        }
        LoginResponseData data = new LoginResponseData(displayName, externalUserId);
        account = data;
        Log.i(TAG, "login " + data);
        main.post(() -> callback.onSuccess(data, false));
    }

    /**
     * The password is ignored, and CONNECTED follows onCallSuccess at once, with no far end
     * ringing or answering.
     */
    public void makeCall(String number, String password, MakeCallResponse response) {
        if (account == null) {
            main.post(() -> response.onCallFail(ERR_NOT_LOGGED_IN, "not logged in"));
        } else if (number == null || number.trim().isEmpty()) {
            main.post(() -> response.onCallFail(ERR_INVALID_NUMBER, "invalid call number"));
        } else if (callNumber != null && !callNumber.equals(number)) {
            main.post(() -> response.onCallFail(ERR_BUSY, "already in call " + callNumber));
        } else {
            callNumber = number;
            Log.i(TAG, "call " + number + " as " + account);
            main.post(response::onCallSuccess);
            deliver(l -> l.onCallStateChange(NemoSDKListener.CallState.CONNECTED, ""));
            reportRoster();
        }
    }

    public void hangup() {
        if (callNumber != null) {
            Log.i(TAG, "hang up " + callNumber);
            callNumber = null;
            remotes.clear();
            deliver(l -> l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "CANCEL"));
        }
    }

    /** Reports the roster, then the videos the layout builder picks from it (all of them without a builder). */
    private void reportRoster() {
        List<CallSdkJniListener.MiniRosterInfo> people = new ArrayList<>();
        List<CallSdkJniListener.MiniRosterInfo> content = new ArrayList<>();
        int contentSender = 0;
        for (Roster r : remotes) {
            CallSdkJniListener.MiniRosterInfo info = new CallSdkJniListener.MiniRosterInfo(r.getParticipantId(), r.getDeviceName(), r.getDeviceAlias());
            if (r.isContent()) {
                content.add(info);
                contentSender = r.getParticipantId();
            } else {
                people.add(info);
            }
        }
        policy.setRosterInfo(new CallSdkJniListener.PostRosterInfo(people, content, contentSender, people.isEmpty() ? 0 : people.get(0).getParticipantId()));
        List<VideoInfo> videos = new ArrayList<>();
        LayoutPolicy.LayoutBuilder builder = policy.getLayoutBuilder();
        if (builder == null) {
            for (Roster r : remotes) {
                videos.add(new VideoInfo(r));
            }
        } else {
            for (LayoutElement element : builder.compute(policy)) {
                for (Roster r : remotes) {
                    if (r.getParticipantId() == element.getParticipantId()) {
                        videos.add(new VideoInfo(r));
                    }
                }
            }
        }
        boolean hasContent = contentSender != 0;
        RosterWrapper wrapper = new RosterWrapper(remotes);
        deliver(l -> l.onRosterChange(wrapper));
        deliver(l -> l.onVideoDataSourceChange(videos, hasContent));
    }

    public void setLayoutBuilder(LayoutPolicy.LayoutBuilder builder) {
        policy.setLayoutBuilder(builder);
        if (callNumber != null) {
            reportRoster();
        }
    }

    public void forceLayout(int layoutId) {
        policy.setLockLayout(layoutId);
        if (callNumber != null) {
            reportRoster();
        }
    }

    public void releaseLayout() {
        policy.resetLayout();
    }

    /** @param mute true mutes the microphone */
    public void enableMic(boolean mute, boolean notifyRemote) {
        micMuted = mute;
        Log.i(TAG, "mic " + (mute ? "muted" : "on") + (notifyRemote ? ", told the call" : ""));
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setVideoMute(boolean mute) {
        videoMuted = mute;
        Log.i(TAG, "camera video " + (mute ? "muted" : "on"));
    }

    /**
     * Only stored for the feedback log; audio routing is not changed.
     */
    public void switchSpeakerOnModle(boolean on) {
        speakerOn = on;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void requestCamera() {
        cameraRequested = true;
    }

    public void releaseCamera() {
        cameraRequested = false;
    }

    /**
     * Nothing is fetched or returned; the request is only logged.
     */
    public void getRecordingUri(String callNumber) {
        Log.i(TAG, "recording of " + callNumber + ": none in-process");
    }

    /**
     * The feedback is written to logcat together with the stored state, not uploaded.
     */
    public void sendFeedbackLog(String feedback) {
        Log.i(TAG, "feedback log: " + feedback + " (call " + callNumber + ", mic muted " + micMuted + ", video muted " + videoMuted
                + ", speaker " + speakerOn + ", camera " + cameraRequested + ", orientation " + orientation + ")");
    }
}
