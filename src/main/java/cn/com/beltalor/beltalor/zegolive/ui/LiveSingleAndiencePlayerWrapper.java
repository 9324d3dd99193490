/*
 * Hosts a single live stream for a viewer: a TextureView inside playerContainer, portrait and
 * landscape control bars, and a message overlay. startLive stores the LiveBean, builds the
 * PlayStreamInfo, registers a room listener and logs into the room. A successful login sets
 * loggedIn and starts playing into the TextureView, and onResume replays only once that has
 * happened. Orientation changes move playerContainer between this view and the activity's content
 * view and switch the system bars. Room events show dialogs, finish the activity, retry failed
 * playback and show or hide msgView.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelnevo.common.ui.dialog.MessageDialogs;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.log.LogUtil;
import app.live.ZegoLiveService;
import app.live.zego.command.LiveCommand;
import app.live.zego.command.ResetCommand;
import app.stream.PlayStreamInfo;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.bean.LiveBean;

import com.pelnevo.common.utils.OrientationConfig;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class LiveSingleAndiencePlayerWrapper extends FrameLayout implements View.OnClickListener {

    public LiveCtrlPortSingleAndienceView portCtrlView;
    public LiveCtrlLandSingleAndienceView landCtrlView;
    public TextureView textureView;
    public FrameLayout playerContainer;

    /**
     * Resolved from the constructor context through AppUtils; used for the content view, the
     * window flags and the status bar.
     */
    public final Activity activity;

    public Context hostContext;
    public OrientationConfig orientationConfig;
    public PlayStreamInfo playInfo;
    public LiveBean liveBean;
    public ZegoLiveService roomManager;
    /**
     * Set only by the login callback; restartStream checks it so nothing replays before a
     * successful login.
     */
    public boolean loggedIn = false;
    /**
     * Holds the last dialog so showDialog can dismiss it before opening another.
     */
    public Dialog dialog;
    public LiveMsgView msgView;

    public LiveSingleAndiencePlayerWrapper(Context context) {
        this(context, null);
    }

    public LiveSingleAndiencePlayerWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSingleAndiencePlayerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hostContext = context;

        activity = AppUtils.getActivity(context);

        initView(context, attrs);

        // Assigned after the views are inflated. Every orientation check below depends on it, and
        // onVisibilityChanged guards against it still being null.
        orientationConfig = OrientationConfig.create(activity);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.live_player_single_andience_wrapper, this);

        portCtrlView = findViewById(R.id.port_ctrl_view);
        landCtrlView = findViewById(R.id.land_ctrl_view);
        playerContainer = findViewById(R.id.player_container);
        textureView = findViewById(R.id.texture_view);
        msgView = findViewById(R.id.msg_view);

        portCtrlView.setOnClickListener(this);
        landCtrlView.setOnClickListener(this);
        textureView.setOnClickListener(this);

        // Starting state: message overlay hidden, portrait bar shown, landscape bar hidden.
        msgView.hide();
        portCtrlView.showAnimated();
        landCtrlView.hide();
    }

    public void startLive(LiveBean liveBean) {
        this.liveBean = liveBean;

        // The overlay is shown in mode 0 until a stream whose ID equals getTeacherName() reports a
        // video size, which hides it in onVideoSizeChanged.
        msgView.showMode(0);

        landCtrlView.setLiveBean(liveBean);
        portCtrlView.setTitle(this.liveBean.getEndTime());

        // playInfo must be built before loginRoom, because the login callback plays it as soon as
        // the room is entered.
        playInfo = new PlayStreamInfo(this.liveBean.getTitle(), this.liveBean.getSubject(), this.liveBean.getTeacherName());

        this.roomManager = ZegoLiveService.getInstance();

        // The listener is registered before login so that stream and play-state events following
        // the login reach it.
        initRoomCallback();

        loginRoom();
    }

    public void onResume() {
        restartStream();
    }

    public final void restartStream() {
        // Replays only when startLive has set up the service and the play info and the login has
        // succeeded; before that, or after a failed login, resuming does nothing.
        if (roomManager != null && playInfo != null && loggedIn) {
            LogUtil.logError("LivePlayerView", "从后台打开，重新拉流=====");
            roomManager.startPlaying(playInfo, textureView);
        }
    }

    public void pause() {
    }

    public void release() {
    }


    public void updatePlayerLayout() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A view can have only one parent, so playerContainer is detached from wherever it sits
        // before being added again; addView would otherwise throw.
        ViewGroup parent = (ViewGroup) playerContainer.getParent();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (parent != null) {
            parent.removeView(playerContainer);
        }
        // In landscape the container is placed in the activity's content view so it fills the
        // whole window; in portrait it returns inside this wrapper.
        if (orientationConfig.isLandscape()) {  //land model
            content.addView(playerContainer, layoutParams);

            landCtrlView.showAnimated();
            portCtrlView.hide();
        } else {
            addView(playerContainer, layoutParams);

            landCtrlView.hide();
            portCtrlView.showAnimated();
        }
    }

    public final void updateSystemUi() {
        if (orientationConfig.isLandscape()) {  //land model
            AppUtils.setFullScreenImmersive(getContext());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setLightStatusBar(activity, false);
            }
        } else {
            // Resetting the flags to visible undoes the immersive mode set in landscape, then full
            // screen is exited.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            AppUtils.exitFullScreen(activity);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap toggles a control bar: tapping a bar toggles that bar, and tapping the video
        // toggles whichever bar matches the current orientation.
        switch (v.getId()) {
            case R.id.port_ctrl_view:
                if (portCtrlView.isBarVisible()) {
                    portCtrlView.hideAnimated();
                } else {
                    portCtrlView.showAnimated();
                }
                break;
            case R.id.land_ctrl_view:
                if (landCtrlView.isBarVisible()) {
                    landCtrlView.hideAnimated();
                } else {
                    landCtrlView.showAnimated();
                }
                break;
            case R.id.texture_view:
                if (orientationConfig.isLandscape()) {
                    if (landCtrlView.isBarVisible()) {
                        landCtrlView.hideAnimated();
                    } else {
                        landCtrlView.showAnimated();
                    }
                } else {
                    if (portCtrlView.isBarVisible()) {
                        portCtrlView.hideAnimated();
                    } else {
                        portCtrlView.showAnimated();
                    }
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The container is moved first, then the system bars are set for the same orientation.
        updatePlayerLayout();
        updateSystemUi();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (orientationConfig != null) {
            // Only landscape reapplies the immersive UI when visibility changes; portrait leaves
            // the window flags as they are.
            if (orientationConfig.isLandscape()) {
                updateSystemUi();
            }
        }
    }

    /************************************************************
     *
     * zego room service
     *
     ***********************************************************/
    // 1. 初始化zego room回调事件
    public void initRoomCallback() {
        this.roomManager = ZegoLiveService.getInstance();
        this.roomManager.addListener(new ZegoLiveService.LiveListener() {

            @Override
            public void onDisconnect2(String s) {
                // A disconnect shows a dialog with no click action, so the activity stays open.
                showDialog("网络异常，您已退出直播间", null);
            }

            @Override
            public void onKickOut2(String reason) {
                // A kick-out closes the host activity once the dialog is clicked.
                showDialog(getContext().getString(R.string.live_dialog_kickout), new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        closeActivity();
                    }
                });
            }

            @Override
            public void onStreamUpdated2(int type, ZegoStreamInfo[] streamList) {
                LogUtil.logError("LivePlayerView", "onStreamUpdated====");
                for (ZegoStreamInfo info : streamList) {
                    // Only type 2002 for the stream whose ID equals getTeacherName() acts, showing
                    // the overlay in mode 0; type 2001 and all other types are ignored.
                    switch (type) {
                        case 2001:
                            break;
                        case 2002:
                            if (null != info.streamID && info.streamID.equals(liveBean.getTeacherName())) {
                                msgView.showMode(0);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPlayStateChanged(boolean isSuccess, String stream, String errorMsg) {
                // A failed play state restarts playback at once with the same playInfo and view; a
                // success does nothing.
                if (!isSuccess) { // 播放失败，重新开始播放
                    roomManager.startPlaying(playInfo, textureView);
                }
            }

            @Override
            public void onVideoSizeChanged(String streamID, int width, int height) {
                // A size report for the stream whose ID equals getTeacherName() hides the overlay
                // shown by startLive or by a 2002 update.
                if (null != streamID && streamID.equals(liveBean.getTeacherName())) {
                    msgView.hide();
                }
            }

            @Override
            public void onCustomCommand(LiveCommand command) {
                boolean isReset = command instanceof ResetCommand;
            }
        });
    }

    /**
     * 2 登陆直播间
     */
    public void loginRoom() {

        // getStartTime() from the LiveBean is the room ID passed here and logged on success. Error
        // code 0 means success: loggedIn is set, the streams in the room are logged and playback
        // starts; any other code clears loggedIn and shows a toast.
        this.roomManager.loginRoom(this.liveBean.getStartTime(), 1, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                if (errorCode == 0) {
                    loggedIn = true;
                    LogUtil.logInfo("LivePlayerView", "登录房间成功 roomId : %s", liveBean.getStartTime());
                    for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                        LogUtil.logInfo("LivePlayerView", "登录房间成功 streamId: %s ,userId: %s, userName: %s", zegoStreamInfo.streamID, zegoStreamInfo.userID, zegoStreamInfo.userName);
                    }
                    roomManager.startPlaying(playInfo, textureView);

                } else {
                    loggedIn = false;
                    LogUtil.logInfo("LivePlayerView", "登录房间失败, errorCode : %d", errorCode);
                    showToast(getContext().getString(R.string.live_toast_loign_fail));
                }
            }
        });
    }

    public final void closeActivity() {
        // Only finishes when the host context is itself an Activity; otherwise nothing happens.
        if (hostContext != null && hostContext instanceof Activity) {
            ((Activity) hostContext).finish();
        }
    }

    public void showDialog(String title, OnClickListener onClickListener) {
        if (hostContext != null) {
            // Any open dialog is dismissed first, so at most one dialog from this view is on
            // screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = MessageDialogs.showMessage(hostContext, title, true, onClickListener);
        }
    }

    public void showToast(String toast) {
        if (hostContext != null) {
            Toast toast1 = Toast.makeText(hostContext, "", Toast.LENGTH_SHORT);
            toast1.setText(toast);
            toast1.show();
        }
    }

    public boolean handleBackPressed() {
        // In landscape a back press turns the screen to portrait and returns false; in portrait it
        // returns true and changes nothing.
        if (orientationConfig.isLandscape()) {
            orientationConfig.toPortrait();
            return false;
        } else {
            return true;
        }
    }
}
