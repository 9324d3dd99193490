/*
 * Wraps the call SDK's singleton behind a lazily created singleton of its own, and most methods
 * forward one call (mic, speaker, video mute, orientation, layout) straight to
 * NemoSDK.getInstance(). bindTracker installs an SDK listener and stores a CallEvents tracker. The
 * listener moves each handled event onto the Android main thread with RxJava, then forwards
 * disconnects, conference-management events, kick-outs, roster changes and video-source changes to
 * that tracker. endCall hangs up, releases the layout and clears the listener, so nothing reaches
 * the tracker until a listener is registered again.
 */
package call.layout;

import android.annotation.SuppressLint;
import android.log.L;
import android.util.Log;

import com.valvirex.sdk.model.AICaptionInfo;
import com.valvirex.sdk.model.AIParam;
import com.valvirex.sdk.otf.LayoutPolicy;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.NemoSDKListener;
import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.VideoInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class CallManager {
    /**
     * Read only when a main-thread consumer in registerListener runs, so an event that arrives
     * while this is null is dropped.
     */
    public CallEvents tracker;

    /**
     * Created on the first getInstance call and reused after that; the public field can also be
     * read or replaced directly.
     */
    public static CallManager instance;
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void setOrientation(int orientation) {
        NemoSDK.getInstance().setOrientation(orientation);
    }

    /**
     * 挂断呼叫，通过NemoSDK进行挂断
     */
    public void endCall() {
        // The listener is cleared last, so later SDK events no longer reach the tracker;
        // bindTracker or registerListener must run again before another call reports anything.
        NemoSDK.getInstance().hangup();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().setNemoSDKListener(null);
    }
    public void setLayoutBuilder(LayoutPolicy.LayoutBuilder builder) {
        NemoSDK.getInstance().setLayoutBuilder(builder);
    }

    public boolean isMicMuted() {
        return NemoSDK.getInstance().isMicMuted();
    }

    /**
     * Each bind calls registerListener and hands the SDK a new listener object; every such
     * listener forwards to this one tracker field.
     */
    public void bindTracker(CallEvents tracker) {
        registerListener();
        this.tracker = tracker;
    }

    /**
     * 打开关闭声音（speaker开关）
     *
     * @param on true,speaker 开下，false，speaker关闭
     */
    public void setSpeakerOn(boolean on) {
        NemoSDK.getInstance().switchSpeakerOnModle(on);
    }

    public void forceLayout(int layout) {
        NemoSDK.getInstance().forceLayout(layout);
    }

    public void fetchRecordingUri(String conferenceNumber, boolean bool) {
        NemoSDK.getInstance().getRecordingUri(conferenceNumber);
    }

    public void setVideoMute(boolean mute) {
        NemoSDK.getInstance().setVideoMute(mute);
    }

    /**
     * 开启关闭麦克风
     *
     * @param mute true，麦克风mute， false 麦克风unmute
     */
    public void setMicEnabled(boolean mute, boolean local) {
        NemoSDK.getInstance().enableMic(mute, local);
    }

    /**
     * 注册 NemoSDK 监听，回调事件切到主线程后转给 tracker
     */
    public final void registerListener() {
        // Every tracker call below sits inside a consumer with observeOn(mainThread), so
        // CallEvents methods always run on the Android main thread. The Disposable returned by
        // subscribe is discarded, which is what the CheckResult lint suppression covers.
        NemoSDKListener listener = new NemoSDKListener() {
            /**
             * 监听呼叫状态，断开回调在这个方法中处理。
             */
            @Override
            @SuppressLint("CheckResult")
            public void onCallStateChange(CallState state, final String reason) {
                Log.i("CylaFenSDK", "onCallStateChangeNemoSdk state==" + state+"=reason=="+reason);
                // subscribeOn(io) only sets where just() emits, and observeOn then moves delivery
                // to the main thread. Only DISCONNECTED reaches the tracker, with the SDK's reason
                // string; every other state is logged and dropped.
                Observable.just(state)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CallState>() {
                            @Override
                            public void accept(CallState callState) {
                                switch (state) {
                                    case DISCONNECTED: {
                                        if (tracker != null) {
                                            tracker.onCallStateChanged(reason);
                                        }
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onConfMgmtStateChanged(final int callIndex, final String callEvent, final boolean videoMuted, String confManagerInfo) {
                LogUtil.logError("CylaFenSDK", "onConfMgmtStateChanged==callIndex:%d , operation:%s ,isMuteDisable:%s", callIndex, callEvent, videoMuted);
                // Only the call index and the event string are forwarded. videoMuted is logged
                // under the label isMuteDisable, and confManagerInfo is ignored.
                Observable.just(callEvent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (tracker != null) {
                                    tracker.onConfMgmtChanged(callIndex, callEvent);
                                }
                            }
                        });
            }

            // The callbacks from here through onIMNotification have empty bodies, so AI, caption,
            // invite, receive, network-level, recording and IM events never reach the tracker.
            @Override
            public void onAiFace(AIParam aiParam, boolean hasFace) {

            }

            @Override
            public void onAiCaption(AICaptionInfo aiCaptionInfo) {

            }

            @Override
            public void onCaptionNotification(String text, String full, String errorMessage, String deviceName) {

            }

            @Override
            public void onCallInvite(CallState state, int mediaStatus, String callIndex, String confNum) {

            }

            @Override
            public void onCallReceive(String remoteStream, String webRtcMediaChannel, int mediaChannelsMode) {

            }

            @Override
            public void onNetworkIndicatorLevel(int networkIndicatorLevel) {

            }

            @Override
            public void onRecordStatusNotification(int status, boolean recordMode, String reason) {

            }

            @Override
            public void onIMNotification(int conversationType, String message, String sender) {

            }

            @Override
            public void onKickOut(int code, final int reason) {
                LogUtil.logError("CylaFenSDK", "onKickOut==code:%d , reason:%d ", code, reason);
                // The kick-out code and reason are only logged; tracker.onKickedOut takes no
                // arguments.
                Observable.just(reason)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (tracker != null) {
                                    tracker.onKickedOut();
                                }
                            }
                        });
            }

            @Override
            public void onDualStreamStateChange(NemoDualState state, String notifyId, int currentConfMgmtMediaChannelMode) {
                LogUtil.logInfo("CylaFenSDK", "nemoDualState = " + state + " s = " + notifyId + " i = " + currentConfMgmtMediaChannelMode);
            }

            @Override
            public void onVideoStatusChange(final int videoInfo) {
                L.i("CylaFenSDK", "onVideoStatusChange called. videoStatus=" + videoInfo);
                Observable.just(videoInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                            }
                        });
            }

            @Override
            public void onRosterChange(RosterWrapper rosterWrapper) {
                // Forwards the list from getRosters as it is, on the main thread.
                Observable.just(rosterWrapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RosterWrapper>() {
                            @Override
                            public void accept(RosterWrapper rosterWrapper) throws Exception {
                                if (tracker != null) {
                                    tracker.onRosterChanged(rosterWrapper.getRosters());
                                }
                            }
                        });
            }

            @SuppressLint("CheckResult")
            @Override
            public void onVideoDataSourceChange(final List<VideoInfo> videoInfoList, final boolean hasContent) {
                LogUtil.logInfo("CylaFenSDK", "hasVideoContent = " + hasContent);
                Observable.just(videoInfoList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<VideoInfo>>() {
                            @Override
                            public void accept(List<VideoInfo> invitedInfoList) {
                                // The SDK list is copied when the consumer runs on the main
                                // thread, so the tracker gets a separate ArrayList holding the
                                // contents at that moment; hasContent is only logged.
                                ArrayList<VideoInfo> videoInfoArrayList = new ArrayList<>();
                                videoInfoArrayList.addAll(videoInfoList);
                                if (tracker != null) {
                                    tracker.onVideoSourcesChanged(videoInfoArrayList);
                                }
                            }
                        });
            }
        };
        NemoSDK.getInstance().setNemoSDKListener(listener);
    }

    /**
     * Base class with empty bodies, so a subclass overrides only the events it needs; CallManager
     * calls each method on the main thread.
     */
    public static class CallEvents {
        public void onKickedOut() {
        }
        public void onConfMgmtChanged(int callIndex, String reason) {
        }
        public void onCallStateChanged(String reason) {
        }
        public void onRosterChanged(ArrayList<Roster> rosters) {
        }
        public void onVideoSourcesChanged(List<VideoInfo> videoInfoList) {
        }
    }
}
