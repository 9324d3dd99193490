/*
 * Wraps one ZegoLiveRoom behind a lazily created singleton and turns its room, publisher, player
 * and IM callbacks into calls on the registered LiveListener objects. Stream updates, disconnects,
 * kick-outs, custom commands and room messages are forwarded only when their room id equals the
 * one stored by loginRoom. Publish, play, video-size and user-update events are forwarded without
 * that check. release tears everything down and nulls the singleton, so the next getInstance
 * builds a fresh service with a new room object.
 */
package app.live;

import android.util.Log;
import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log.LogUtil;
import app.stream.PlayStreamInfo;
import app.live.zego.command.LiveCommand;
import app.live.zego.command.ResetCommand;
import app.live.zego.command.RoomStateCommand;

public class ZegoLiveService {
    /**
     * Set on the first getInstance call and reset to null by release.
     */
    public static ZegoLiveService instance;

    /**
     * Listeners are called in the order they were added. Nothing removes duplicates, so a listener
     * added twice receives every event twice.
     */
    public List<LiveListener> listeners;

    /**
     * Stays "" until loginRoom runs. Room-scoped callbacks compare their room id against this
     * value.
     */
    public String roomId = "";

    public ZegoLiveRoom liveRoom;

    /**
     * Receives live room events; every method is a no-op unless overridden.
     */
    public static class LiveListener {
        public void onKickOut2(String reason) {
        }

        public void onDisconnect2(String reason) {
        }

        public void onStreamUpdated2(int type, ZegoStreamInfo[] streamInfos) {
        }

        public void onCustomCommand(LiveCommand command) {
        }

        public void onPublishStateChanged(boolean success, String errorCode, String streamId) {
        }

        public void onPlayStateChanged(boolean success, String errorCode, String streamId) {
        }

        public void onRoomMessage(ZegoRoomMessage[] messages) {
        }

        public void onUserUpdate2(ZegoUserState[] userList, int type) {
        }

        public void onVideoSizeChanged(String streamID, int width, int height) {
        }
    }

    /**
     * Returns the existing service, or builds a new one when none exists yet or release has
     * cleared it.
     */
    public static ZegoLiveService getInstance() {
        if (ZegoLiveService.instance == null) {
            ZegoLiveService.instance = new ZegoLiveService();
        }
        return ZegoLiveService.instance;
    }

    /**
     * Each construction creates its own ZegoLiveRoom and attaches all four callback sets. The
     * callbacks look the listener list up through getListeners each time an event fires.
     */
    public ZegoLiveService() {
        liveRoom = new ZegoLiveRoom();
        setupCallbacks();
        listeners = new ArrayList<>();
    }

    /**
     * A null listener is ignored, and any other listener is appended.
     */
    public void addListener(LiveListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void setupCallbacks() {
        liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
                // Events for other rooms are dropped entirely: they are neither forwarded nor
                // logged.
                if (roomId.equals(getRoomId(ZegoLiveService.this))) {
                    for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                        listener.onStreamUpdated2(type, streamList);
                    }
                    LogUtil.logError("ZegoHelper", "onStreamUpdated====");

                    for (ZegoStreamInfo streamInfo : streamList) {
                        // Type 2001 is logged as an added stream and 2002 as a removed one.
                        // Listeners receive every type, but other types produce no per-stream log
                        // line.
                        if (type == 2001) {
                            LogUtil.logError("ZegoHelper", "房间: %s 内收到流新增通知. streamID : %s, userName : %s, extraInfo : %s", roomId, streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                        } else if (type == 2002) {
                            LogUtil.logError("ZegoHelper", "房间：%s 内收到流删除通知. streamID : %s, userName : %s, extraInfo : %s", roomId, streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                        }
                    }

                }

            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
            }

            @Override
            public void onDisconnect(int errorCode, String roomId) {
                LogUtil.logError("ZegoHelper", "onDisconnect=====errorcode:" + errorCode);
                // Only the current room's disconnect is forwarded. Listeners always get an empty
                // reason, and the error code is only logged.
                if (getRoomId(ZegoLiveService.this).equals(roomId)) {
                    for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                        listener.onDisconnect2("");
                    }
                }
            }

            @Override
            public void onKickOut(int reason, String roomId, String customReason) {
                LogUtil.logError("ZegoHelper", "onKickout=====" + customReason);
                // Listeners get the custom reason string; the integer reason is not passed on.
                if (getRoomId(ZegoLiveService.this).equals(roomId)) {
                    for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                        listener.onKickOut2(customReason);
                    }
                }
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
                // Temporary breaks and reconnects are only logged and never reach listeners.
                LogUtil.logError("ZegoHelper", "onTempBroken=====errorcode:" + errorCode);
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
                LogUtil.logError("ZegoHelper", "onReconnect=====errorcode:" + errorCode);
            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomID) {
                // A null room id fails this check, so the command is ignored.
                if (roomID != null && roomID.equals(getRoomId(ZegoLiveService.this))) {
                    LogUtil.logInfo("ZegoHelper", "收到自定义命令==userId: %s, userName: %s, content: %s",
                            userId, userName, content);
                    // Null content is dropped after logging. Any other content reaches listeners,
                    // even when it matches no pattern.
                    if (content == null) return;
                    // This default applies when no pattern matches: a plain LiveCommand with no
                    // user id or name set.
                    LiveCommand liveCommand = new LiveCommand();
                    // The exact "bequit_all" test must come before the "bequit_" prefix test.
                    // Otherwise the prefix branch would catch it and take "all" as the target user
                    // id.
                    if (content.equals( "bequit_all")) {
                        liveCommand = new RoomStateCommand();
                        liveCommand.setUserId(userId);
                        liveCommand.setUserName(userName);
                        ((RoomStateCommand)liveCommand).setState(1);
                        ((RoomStateCommand)liveCommand).setTargetUserId("");
                    } else if (content.startsWith( "bequit_")) {
                        liveCommand = new RoomStateCommand();
                        liveCommand.setUserId(userId);
                        liveCommand.setUserName(userName);
                        ((RoomStateCommand)liveCommand).setState(1);
                        // "bequit_42" splits into ["bequit","42"], so the target is "42". For
                        // "bequit_" the trailing empty piece is dropped, leaving length 1, and no
                        // target is set.
                        String[] infos = content.split("_");
                        if (infos != null && infos.length > 1) {
                            String targetUserId = infos[1];
                            ((RoomStateCommand)liveCommand).setTargetUserId(targetUserId);
                        }
                    } else if (content.equals("open_all")) {
                        liveCommand = new RoomStateCommand();
                        liveCommand.setUserId(userId);
                        liveCommand.setUserName(userName);
                        ((RoomStateCommand)liveCommand).setState(0);
                        ((RoomStateCommand)liveCommand).setTargetUserId("");
                    } else if (content.startsWith("open_")) {
                        liveCommand = new RoomStateCommand();
                        liveCommand.setUserId(userId);
                        liveCommand.setUserName(userName);
                        ((RoomStateCommand)liveCommand).setState(0);
                        // Only the second piece is used, so "open_7_x" targets "7". Open commands
                        // carry state 0 and quit commands carry state 1.
                        String[] infos = content.split("_");
                        if (infos != null && infos.length > 1) {
                            String targetUserId = infos[1];
                            ((RoomStateCommand)liveCommand).setTargetUserId(targetUserId);
                        }
                    } else if (content.equals("10000002")) {
                        // The ResetCommand is created without setting the sender's user id or
                        // name.
                        liveCommand = new ResetCommand();
                    }

                    // All listeners receive the same command object.
                    for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                        listener.onCustomCommand(liveCommand);
                    }

                }
            }
        });
        liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int errorCode, String streamId, HashMap<String, Object> info) {
                for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                    // A zero error code counts as success, and the code is passed on as a decimal
                    // string, for example "0". Listeners are notified before the log line is
                    // written.
                    listener.onPublishStateChanged(errorCode == 0, "" + errorCode, streamId);
                }

                if (errorCode == 0) {
                    LogUtil.logInfo("ZegoHelper", "推流成功, streamID : %s", streamId);
                } else {
                    LogUtil.logInfo("ZegoHelper", "推流失败, streamID : %s, errorCode : %d", streamId, errorCode);
                }
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomID) {

            }
        });
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int errorCode, String streamId) {
                // Unlike the publish path, the play result is logged first and forwarded
                // afterwards.
                if (errorCode == 0) {
                    LogUtil.logInfo("ZegoHelper", "拉流成功, streamID : %s", streamId);
                } else {
                    LogUtil.logInfo("ZegoHelper", "拉流失败, streamID : %s, errorCode : %d", streamId, errorCode);
                }
                for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                    listener.onPlayStateChanged(errorCode == 0, "" + errorCode, streamId);
                }

            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                LogUtil.logInfo("ZegoHelper", "onVideoSizeChangedTo streamId:%s ,width:%d ,height:%d", streamID, width, height);

                // Size changes go to listeners for any stream, with no room check.
                for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                    listener.onVideoSizeChanged(streamID, width, height);
                }

            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomID) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomID) {

            }
        });
        liveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] userList, int updateType) {
                LogUtil.logInfo("ZegoHelper", "收到房间成员更新通知");
                // User updates are forwarded without a room check, along with the SDK's raw update
                // type.
                for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                    listener.onUserUpdate2(userList, updateType);
                }
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {
                // Room messages are forwarded only when they come from the room stored by
                // loginRoom.
                if (getRoomId(ZegoLiveService.this).equals(roomID)) {
                    for (LiveListener listener : (List<LiveListener>) getListeners(ZegoLiveService.this)) {
                        listener.onRoomMessage(messageList);
                    }
                }
            }

            @Override
            public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

            }

            @Override
            public void onUpdateOnlineCount(String s, int i) {

            }
        });
    }


    /**
     * The two static switches are set before initSDK, which receives app id 0L and the key held in
     * ZegoConfig. A result code of 0 is logged as success. The caller's callback is optional and
     * receives the raw code.
     */
    public void initSdk(final IZegoInitSDKCompletionCallback callback) {
        ZegoLiveRoom.enableCheckPoc(false);
        ZegoLiveRoom.requireHardwareDecoder(false);

        liveRoom.initSDK(0L, ZegoConfig.signKey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int i) {
                Log.e("ZegoHelper", "initSDK==" + (i == 0 ? "success" : "error=" + i));
                if (callback != null) {
                    callback.onInitSDK(i);
                }
            }
        });
    }

    /**
     * A static accessor the inner callback classes use to read the current room id.
     */
    public static String getRoomId(ZegoLiveService service) {
        return service.roomId;
    }

    /**
     * The room id is stored before logging in, so callbacks arriving during login already match
     * it. The identity comes from the ZegoUser statics, which are null unless ZegoUser.setUser ran
     * earlier.
     */
    public void loginRoom(String roomId, int role, final IZegoLoginCompletionCallback callback) {
        this.roomId = roomId;
        ZegoLiveRoom.setUser(ZegoUser.userId, ZegoUser.userName);
        // 设置房间配置，在 loginRoom 前调用
        liveRoom.setRoomConfig(true, true);
        LogUtil.logInfo("ZegoHelper", "设置房间配置 audienceCreateRoom:%d, userStateUpdate:%d", 0, 1);

        LogUtil.logInfo("ZegoHelper", "登录房间 roomId==" + roomId);
        LogUtil.logInfo("ZegoHelper", "用户信息 userId:%s, userName:%s", ZegoUser.userId, ZegoUser.userName);

        liveRoom.loginRoom(roomId, role, callback);
    }

    /**
     * Passes straight through to the SDK; the result is reported through the given callback.
     */
    public void sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        liveRoom.sendRoomMessage(type, category, content, callback);
    }

    /**
     * Starts playback of the stream id into the given view, then applies view mode 0 to that same
     * stream. streamInfo must be non-null.
     */
    public void startPlaying(PlayStreamInfo streamInfo, TextureView playView) {
        LogUtil.logInfo("ZegoHelper", "拉流 userId:%s , userName:%s , streamId:%s ",
                streamInfo.userId, streamInfo.userName, streamInfo.streamId);
        liveRoom.startPlayingStream(streamInfo.streamId, playView);

        liveRoom.setViewMode(0, streamInfo.streamId);
    }

    /**
     * Stops publishing and preview, then logs out of the room before detaching the callbacks. The
     * SDK is uninitialized last.
     */
    public void release() {
        liveRoom.stopPublishing();
        liveRoom.stopPreview();
        liveRoom.logoutRoom();

        liveRoom.setZegoLivePublisherCallback(null);
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.setZegoIMCallback(null);

        // Listeners are cleared here, so callers must add them again on the service that the next
        // getInstance creates.
        listeners.clear();
        liveRoom.unInitSDK();

        instance = null;
    }

    /**
     * Returns the live list as a raw List, not a copy. The callbacks cast it back to
     * List<LiveListener>.
     */
    public static List getListeners(ZegoLiveService service) {
        return service.listeners;
    }
}
