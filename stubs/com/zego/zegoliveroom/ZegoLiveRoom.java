// Stand-in for Zego LiveRoom (legacy SDK): rooms live in this process; login, room messages and user updates go between the ZegoLiveRoom instances in one room; a played stream is an empty one.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    private static final String TAG = "ZegoLiveRoom";
    private static final int ERROR_NOT_INIT = 10000101;
    private static final int ERROR_NO_USER = 10000102;
    private static final int ERROR_ROOM_NOT_EXIST = 10000105;
    private static final int ERROR_NOT_LOGIN = 10000106;
    private static final int ROLE_AUDIENCE = 2;

    /** The rooms of this process: room id to the instances logged into it. */
    private static final Map<String, List<ZegoLiveRoom>> rooms = new HashMap<>();
    private static String userId;
    private static String userName;
    private static long nextMessageId = 1;
    private static SDKContextEx sdkContext;
    private static boolean testEnv;
    private static boolean verbose;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean audienceCreateRoom = true;
    private boolean userStateUpdate;
    private String roomId;
    private ZegoUserState self;
    private final List<String> playing = new ArrayList<>();
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoIMCallback imCallback;

    public interface SDKContextEx {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();

        long getLogFileSize();

        String getSubLogFolder();
    }

    public static void setSDKContext(SDKContextEx context) {
        // Only kept here to add a note to the initSDK log line; the Zego SDK reads the native
        // library path, log folder and log file size from this context.
        sdkContext = context;
    }

    /** The user of every later loginRoom. */
    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return id != null && !id.isEmpty();
    }

    /**
     * Only adds a "[test] " prefix to this stub's log lines, while in the Zego SDK it switches
     * between the test and the formal environment.
     */
    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setVerbose(boolean on) {
        verbose = on;
    }

    public static void enableCheckPoc(boolean enable) {
    }

    /**
     * Empty here, while the Zego SDK uses this switch to require hardware video decoding.
     */
    public static void requireHardwareDecoder(boolean require) {
    }

    private void log(String msg) {
        if (verbose) {
            Log.i(TAG, (testEnv ? "[test] " : "") + msg);
        }
    }

    public boolean initSDK(long appId, byte[] signKey, IZegoInitSDKCompletionCallback callback) {
        // Only a non-empty signKey decides success here and appId is just logged, while the Zego
        // SDK uses the app id and key to authenticate the app before calling back.
        initialized = signKey != null && signKey.length > 0;
        int result = initialized ? 0 : ERROR_NOT_INIT;
        log("initSDK appId=" + appId + " result=" + result + (sdkContext == null ? " (no SDK context)" : ""));
        if (callback != null) {
            main.post(() -> callback.onInitSDK(result));
        }
        return initialized;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.audienceCreateRoom = audienceCreateRoom;
        this.userStateUpdate = userStateUpdate;
    }

    private static ZegoUserState state(ZegoUserState user, int flag) {
        ZegoUserState s = new ZegoUserState();
        s.userID = user.userID;
        s.userName = user.userName;
        s.roomRole = user.roomRole;
        s.updateFlag = flag;
        return s;
    }

    /** Tells the other members with user-state updates on that a user joined (1) or left (2). */
    private static void announce(List<ZegoLiveRoom> members, ZegoLiveRoom who, int flag) {
        ZegoUserState[] update = {state(who.self, flag)};
        for (ZegoLiveRoom m : members) {
            if (m != who && m.userStateUpdate) {
                m.main.post(() -> {
                    if (m.imCallback != null) {
                        m.imCallback.onUserUpdate(update, 2);
                    }
                });
            }
        }
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        int error = 0;
        synchronized (rooms) {
            if (!initialized) {
                error = ERROR_NOT_INIT;
            } else if (userId == null || userId.isEmpty()) {
                error = ERROR_NO_USER;
            } else if (!rooms.containsKey(roomID) && role == ROLE_AUDIENCE && !audienceCreateRoom) {
                error = ERROR_ROOM_NOT_EXIST;
            }
            if (error == 0) {
                logoutRoom();
                roomId = roomID;
                self = new ZegoUserState();
                self.userID = userId;
                self.userName = userName;
                self.roomRole = role;
                List<ZegoLiveRoom> members = rooms.get(roomID);
                if (members == null) {
                    members = new ArrayList<>();
                    rooms.put(roomID, members);
                }
                if (userStateUpdate && !members.isEmpty()) {
                    ZegoUserState[] present = new ZegoUserState[members.size()];
                    for (int i = 0; i < present.length; i++) {
                        present[i] = state(members.get(i).self, 1);
                    }
                    main.post(() -> {
                        if (imCallback != null) {
                            imCallback.onUserUpdate(present, 1);
                        }
                    });
                }
                members.add(this);
                announce(members, this, 1);
            }
        }
        int result = error;
        log("loginRoom " + roomID + " as " + userId + " role " + role + " result=" + result);
        if (callback != null) {
            // nobody publishes in-process: the room has no streams
            main.post(() -> callback.onLoginCompletion(result, new ZegoStreamInfo[0]));
        }
        return error == 0;
    }

    public boolean logoutRoom() {
        synchronized (rooms) {
            if (roomId == null) {
                return false;
            }
            List<ZegoLiveRoom> members = rooms.get(roomId);
            if (members != null) {
                members.remove(this);
                announce(members, this, 2);
                if (members.isEmpty()) {
                    rooms.remove(roomId);
                }
            }
            log("logoutRoom " + roomId);
            roomId = null;
            playing.clear();
        }
        return true;
    }

    /** Delivers the message to the other users of the room, then reports the sent message id. */
    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        String room;
        long id = 0;
        int error = 0;
        synchronized (rooms) {
            room = roomId;
            if (room == null) {
                error = ERROR_NOT_LOGIN;
            } else {
                id = nextMessageId++;
                ZegoRoomMessage message = new ZegoRoomMessage();
                message.fromUserID = self.userID;
                message.fromUserName = self.userName;
                message.messageID = id;
                message.content = content;
                message.messageType = type;
                message.messageCategory = category;
                ZegoRoomMessage[] list = {message};
                for (ZegoLiveRoom m : rooms.get(room)) {
                    if (m != this) {
                        m.main.post(() -> {
                            if (m.imCallback != null) {
                                m.imCallback.onRecvRoomMessage(room, list);
                            }
                        });
                    }
                }
            }
        }
        int result = error;
        long messageId = id;
        if (callback != null) {
            main.post(() -> callback.onSendRoomMessage(result, room, messageId));
        }
        return error == 0;
    }

    /** Plays the stream into the view; nothing is published in-process, so the stream is an empty one. */
    public boolean startPlayingStream(String streamID, Object view) {
        // The view is ignored and nothing is drawn here, while the Zego SDK renders the played
        // stream's video into it.
        boolean ok = roomId != null && streamID != null && !streamID.isEmpty();
        if (ok && !playing.contains(streamID)) {
            playing.add(streamID);
        }
        log("startPlayingStream " + streamID + " in room " + roomId + " ok=" + ok);
        main.post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(ok ? 0 : ERROR_NOT_LOGIN, streamID);
            }
        });
        return ok;
    }

    public boolean setViewMode(int mode, String streamID) {
        // Only reports whether the stream is being played, while the Zego SDK also sets how the
        // video fills its view.
        return playing.contains(streamID);
    }

    /**
     * Nothing is stopped here: stopPublishing always fails and stopPreview always succeeds, while
     * in the Zego SDK they end the published stream and the local camera preview.
     */
    public boolean stopPublishing() {
        return false;
    }

    public boolean stopPreview() {
        return true;
    }
}
