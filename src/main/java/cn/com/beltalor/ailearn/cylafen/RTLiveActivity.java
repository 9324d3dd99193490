/*
 * Runs a full-screen live class call: the main teacher video sits in a large view, other
 * participants sit in a scrolling strip, and bottom icons toggle mic, camera, volume and the
 * device check. onCreate reads the XyCallBean from the intent, registers call callbacks on the
 * CallManager singleton, binds and sizes views, and connects to MQTT two seconds later. Call
 * callbacks route the stream whose alias matches the main alias to the main view and pass every
 * other stream to the strip. MQTT messages open or close a web page overlay or show the trophy
 * view. The micMuted and cameraMuted flags are changed only through setMicMuted and
 * setCameraMuted, which keep the local cell, the call manager and the icons in step. Entering the
 * fixed unlock code opens a dialog that polls device mute states and sends mute or unmute
 * requests.
 */
package cn.com.beltalor.ailearn.cylafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.log.L;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.jsbridge.JSWebFragment;
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.base.LearnBaseActivity;
import cn.com.beltalor.ailearn.main.DeviceCheckActivity;
import cn.com.beltalor.ailearn.main.ui.LiveXyMainFixScrollView;
import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;
import cn.com.beltalor.ailearn.network.retrofit.common.CommonCallBack;
import cn.com.beltalor.beltalor.http.BaseResponse;
import cn.com.beltalor.ailearn.xy.XyCallBean;
import cn.com.beltalor.ailearn.cylafen.adpater.ManagerClassListAdapter;
import cn.com.beltalor.ailearn.cylafen.bean.ManagerDeviceBean;
import cn.com.beltalor.ailearn.cylafen.bean.MuteBean;
import cn.com.beltalor.ailearn.cylafen.ui.XyMainLiveView;
import cn.com.beltalor.ailearn.cylafen.ui.XyTrophyView;
import cn.com.beltalor.ailearn.cylafen.ui.XyVolumeBar;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.VideoInfo;
import com.pelnevo.common.ui.dialog.MessageDialog;

import app.bus.RxBus;
import app.model.ImageModel;
import app.http.ErrorObserver;
import app.http.RetrofitClient;
import app.util.RxHelper;
import io.reactivex.disposables.Disposable;
import app.lib.core.common.state.LiveStatus;
import app.glide.UserSession;
import app.mqtt.MqttHelper;
import app.mqtt.MqttListener;
import app.network.retrofit.ServiceHolder;
import call.layout.CallManager;
import app.util2.TimeUtils;
import app.lib.core.live.volume.VolumeController;

import app.log.LogUtil;
import app.util.AppUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class RTLiveActivity extends LearnBaseActivity implements View.OnClickListener, MqttListener {
    private static final String TAG = "RTLiveActivity";
    private RTVideoCell localCell;
    private XyCallBean callBean;
    /**
     * Starts false and is set true by the first video source callback, so resetMediaState runs
     * only once from that path.
     */
    private boolean remoteVideoReady;
    private Handler handler;
    private CallManager callManager;
    private JSWebFragment webFragment;
    private boolean cameraMuted = false;
    /**
     * Starts muted; the real state is taken from the call manager when resetMediaState runs.
     */
    private boolean micMuted = true;
    private LiveXyMainFixScrollView videoScrollView;
    private XyTrophyView trophyView;
    /**
     * Created on first use by showManagerDialog and kept, so later openings reuse the same dialog
     * and its scroll state.
     */
    private ManagerDeviceDialog deviceManagerDialog;
    /**
     * Pixel sizes computed in layoutVideoCells; the local cell is 16:9 and its width is also
     * passed to the scroll strip.
     */
    private int localCellWidth;
    private int localCellHeight;
    private int mainCellWidth;
    private int mainCellHeight;
    /**
     * Record in onPause whether the camera was on and the mic unmuted, so onResume turns back on
     * only what was on before.
     */
    private boolean cameraOnOnPause;
    private boolean micUnmutedOnPause;
    private XyVolumeBar micVolumeBar;
    private ImageView micVolumeIcon;
    private ImageView speakerVolumeIcon;
    private XyVolumeBar speakerVolumeBar;
    private ImageView cameraIcon;
    private ImageView micMuteIcon;
    private ImageView exitIcon;
    private ImageView lockIcon;
    private ImageView deviceCheckIcon;
    private LinearLayout fullscreenLayout;
    private ImageView scrollIcon;
    private VolumeController speakerController;
    private VolumeController micController;
    private Button hangupButton;
    private FrameLayout webContainer;
    private XyMainLiveView mainLiveView;
    private Disposable videoRemovedSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.xy_layout_live_content;
    }

    /**
     * Each call adds a new fragment instance; removeWebFragment removes only the instance held in
     * webFragment.
     */
    private void attachWebFragment(String url) {
        webFragment = JSWebFragment.newInstance(url);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.web_fragment_container, webFragment)
                .commit();
    }

    @Override
    public void onConnected() {

    }

    /**
     * MQTT disconnect callback; closes any open web page overlay and puts the main video back in
     * its place.
     */
    @Override
    public void disconnect() {
        if (webContainer.getVisibility() == View.VISIBLE) {
            setWebViewShown(false, "");
        }

    }

    @Override
    public void onConnectFailed() {

    }

    /**
     * Volume keys change the speaker stream and the voice-call stream together and are consumed on
     * key-down; key-up and all other keys go to the default handling. Dialogs forward their key
     * events here so the keys work while they are open.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (speakerController != null) {
                    speakerController.adjustVolume(AudioManager.ADJUST_LOWER);
                }
                if (micController != null) {
                    micController.adjustVolume(AudioManager.ADJUST_LOWER);
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                if (speakerController != null) {
                    speakerController.adjustVolume(AudioManager.ADJUST_RAISE);
                }
                if (micController != null) {
                    micController.adjustVolume(AudioManager.ADJUST_RAISE);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sizes the main video, the device-check icon and the strip from the screen size, with 70dp
     * side gutters. Example at density 1 on a 1920x1080 screen: local width = (1920 - 140 - 50) /
     * 4.6 = 376 and height = 376 * 9 / 16 = 211. The ratio is not below 16:9, so main height =
     * 1080 - 211 - 18 = 851 and width = 851 / 9 * 16 = 94 * 16 = 1504, where the integer division
     * truncates first.
     */
    private void layoutVideoCells() {
        int margin = DisplayUtils.dpToPx(this, 10f);
        localCellWidth = (int) ((AppUtils.getScreenWidth(this) - 2 * DisplayUtils.dpToPx(this, 70f) - 5 * margin) / 4.6f);
        localCellHeight = localCellWidth * 9 / 16;
        LogUtil.logInfo(TAG, "local cell width/height=" + localCellWidth);
        // Narrower screens (for example 4:3) take the main video width from the screen width
        // instead. At density 1 on 1024x768 this gives a width of 884 and a height of 497, and a
        // top margin of (768 - 101 - 8 - 497) / 2 = 81, which centres the video above the strip.
        if (AppUtils.getScreenRatio(this) < (16f / 9)) {
            mainCellWidth = AppUtils.getScreenWidth(this) - 2 * DisplayUtils.dpToPx(this, 70f);
            mainCellHeight = mainCellWidth * 9 / 16;
        } else {
            mainCellHeight = DisplayUtils.getScreenHeight() - localCellHeight - DisplayUtils.dpToPx(this, 18);
            mainCellWidth = mainCellHeight / 9 * 16;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainCellWidth, mainCellHeight);
        if (AppUtils.getScreenRatio(this) < (16f / 9)) {
            params.topMargin = (DisplayUtils.getScreenHeight() - localCellHeight - DisplayUtils.dpToPx(this, 8) - mainCellHeight) / 2;
        }
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLiveView.setLayoutParams(params);

        FrameLayout.LayoutParams deviceParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this, 50f), DisplayUtils.dpToPx(this, 60f));
        // Puts the icon 60dp to the left of the main video's left edge, since the main video is
        // centred horizontally.
        deviceParams.leftMargin = (AppUtils.getScreenWidth(this) - mainCellWidth) / 2 - DisplayUtils.dpToPx(this, 60f);
        deviceCheckIcon.setLayoutParams(deviceParams);

        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(this) - 2 * DisplayUtils.dpToPx(this, 70f), localCellHeight);
        scrollParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        scrollParams.bottomMargin = DisplayUtils.dpToPx(this, 8);
        videoScrollView.setLocalCellWidth(localCellWidth);
    }

    /**
     * Turns the camera on, applies orientation 3 to the call, and copies the call manager's
     * current mic state into the UI. It needs both callManager and localCell, so it can run only
     * after initCallManager and bindViews.
     */
    private void resetMediaState() {
        setCameraMuted(false);
        callManager.setOrientation(3);
        setMicMuted(callManager.isMicMuted());
    }

    /**
     * Requires callBean to be set and handler to exist before it runs, because both are used here
     * and in the layout listener; onCreate sets them first.
     */
    private void bindViews() {
        videoScrollView = findViewById(R.id.live_video_list);
        fullscreenLayout = findViewById(R.id.fullscreen_layout);
        scrollIcon = findViewById(R.id.scroll_icon);
        speakerVolumeBar = findViewById(R.id.speaker_volume_bar);
        cameraIcon = findViewById(R.id.camera_icon);
        micVolumeIcon = findViewById(R.id.mic_volume_icon);
        micVolumeBar = findViewById(R.id.mic_volume_bar);
        speakerVolumeIcon = findViewById(R.id.speaker_volume_icon);
        micMuteIcon = findViewById(R.id.mic_mute_icon);
        exitIcon = findViewById(R.id.exit_icon);
        lockIcon = findViewById(R.id.lock_icon);
        deviceCheckIcon = findViewById(R.id.device_check_icon);
        mainLiveView = findViewById(R.id.live_main_video);
        webContainer = findViewById(R.id.web_container);
        hangupButton = findViewById(R.id.hangup_bt);
        trophyView = findViewById(R.id.trophy_view);
        videoScrollView.setMainVideoInfo(callBean.mainAlias);
        // The local preview cell belongs to the scroll strip; setMicMuted and setCameraMuted
        // update it directly.
        localCell = videoScrollView.getLocalCell();
        mainLiveView.setCourseName(callBean.courseName);

        fullscreenLayout.setOnClickListener(this);
        scrollIcon.setOnClickListener(this);
        micVolumeIcon.setOnClickListener(this);
        speakerVolumeIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        micMuteIcon.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        deviceCheckIcon.setOnClickListener(this);
        hangupButton.setOnClickListener(this);

        // Waits until the strip has a real width, then schedules resetMediaState 3 seconds later.
        // The listener removes itself so the delayed reset is scheduled only once.
        videoScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (videoScrollView.getWidth() > 0) {
                    // set media state after 3 seconds
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetMediaState();
                        }
                    }, 3000);
                    videoScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        layoutVideoCells();
        initSpeakerController();
        initMicController();
    }

    /**
     * Links the speaker volume bar and the speaker controller in both directions. The value check
     * in the controller listener stops the bar from being set again to the volume it already
     * shows.
     */
    private void initSpeakerController() {
        // A throwaway controller for the same stream is created and released before the one that
        // is kept.
        VolumeController.create(this, AudioManager.STREAM_MUSIC).release();

        speakerController = VolumeController.create(this, AudioManager.STREAM_MUSIC);

        speakerVolumeBar.setEventListener(new XyVolumeBar.VolumeListener() {
            @Override
            public void onVolumeChanged(int value) {
                speakerController.setVolume(value);
            }
        });
        speakerController.setListener(new VolumeController.Listener() {
            @Override
            public void onMuteChanged(boolean mute) {
                if (mute) {
                    speakerVolumeIcon.setImageResource(R.drawable.xy_volume_mute_icon);
                } else {
                    speakerVolumeIcon.setImageResource(R.drawable.xy_volume_speaker_icon);
                }
            }

            @Override
            public void onVolumeChanged(int value) {
                if (speakerVolumeBar.getVolume() != value) {
                    speakerVolumeBar.setVolume(value);
                }
            }
        });
        speakerVolumeBar.setMaxVolume(speakerController.getMaxVolume());
        // Sets the controller to its own current volume; the bar gets its maximum first, so the
        // value fits the bar's range.
        speakerController.setVolume(speakerController.getVolume());
    }

    /**
     * Same wiring as initSpeakerController, but for the voice-call stream, and the bar is set
     * directly from the controller's current volume.
     */
    private void initMicController() {
        VolumeController.create(this, AudioManager.STREAM_VOICE_CALL).release();
        micController = VolumeController.create(this, AudioManager.STREAM_VOICE_CALL);

        micVolumeBar.setEventListener(new XyVolumeBar.VolumeListener() {
            @Override
            public void onVolumeChanged(int value) {
                micController.setVolume(value);
            }
        });
        micController.setListener(new VolumeController.Listener() {
            @Override
            public void onMuteChanged(boolean mute) {
                if (mute) {
                    micVolumeIcon.setImageResource(R.drawable.xy_mic_mute_icon);
                } else {
                    micVolumeIcon.setImageResource(R.drawable.xy_mic_volume_icon);
                }
            }

            @Override
            public void onVolumeChanged(int value) {
                if (micVolumeBar.getVolume() != value) {
                    micVolumeBar.setVolume(value);
                }
            }
        });
        micVolumeBar.setMaxVolume(micController.getMaxVolume());
        micVolumeBar.setVolume(micController.getVolume());
    }

    /**
     * Call callbacks. Every state change ends the activity, with a message picked by the state
     * string (none for STATUS_OK and the raw string for unknown states), and turns the camera off
     * first.
     */
    private void setupCallListener() {
        callManager.bindTracker(new CallManager.CallEvents() {
            @Override
            public void onCallStateChanged(String state) {
                if ("CANCEL".equals(state)) {
                    RTLiveActivity.this.showMessage(RTLiveActivity.this.getString(R.string.tip_end_call_by_teacher));
                } else if ("BUSY".equals(state)) {
                    RTLiveActivity.this.showMessage(RTLiveActivity.this.getString(R.string.tip_invalid_call_connected));
                }else if ("STATUS_OK".equals(state)) {

                } else if ("MEETING_LOCKED".equals(state)) {
                    RTLiveActivity.this.showMessage(RTLiveActivity.this.getString(R.string.tip_conf_locked));
                } else {
                    RTLiveActivity.this.showMessage(state);
                }
                RTLiveActivity.this.setCameraMuted(true);
                RTLiveActivity.this.finish();
            }

            @Override
            public void onVideoSourcesChanged(List<VideoInfo> videoInfoList) {
                LogUtil.logInfo(TAG, "video info size=" + videoInfoList.size());
                videoScrollView.setRemoteAlias(callBean.mainAlias);
                boolean hasContentVideo = false;
                for (int i = 0; i < videoInfoList.size(); i++) {
                    LogUtil.logInfo(TAG, "video info = " + videoInfoList.get(i).toString());
                    if (videoInfoList.get(i).isContent() && videoInfoList.get(i).getRemoteAlias().equals(callBean.mainAlias)) {
                        hasContentVideo = true;
                        VideoInfo videoInfo = videoInfoList.get(i);
                        mainLiveView.setVideoInfo(videoInfo);
                        videoInfoList.remove(i);
                        // Steps back after the removal so the element that moved into slot i is
                        // not skipped.
                        i--;

                    } else {
                        if (!videoInfoList.get(i).isContent() && videoInfoList.get(i).getRemoteAlias().equals(callBean.mainAlias) && !hasContentVideo) {
                            mainLiveView.setVideoInfo(videoInfoList.get(i));
                            videoInfoList.remove(i);
                            i--;
                        }
                    }
                }
                // The first batch of sources also applies the media state, in case it arrives
                // before the 3-second layout timer.
                if (!remoteVideoReady) {
                    remoteVideoReady = true;
                    resetMediaState();
                }
                videoScrollView.setHasContent(hasContentVideo);
                videoScrollView.updateVideoInfos(videoInfoList);
            }

            @Override
            public void onRosterChanged(ArrayList<Roster> rosters) {
                LogUtil.logInfo(TAG, "ArrayList<Roster> list size = " + rosters.size());
                for (int i = 0; i < rosters.size(); i++) {
                    LogUtil.logInfo(TAG, "Roster = " + rosters.get(i).getParticipantId() + " " + rosters.get(i).getDeviceAlias());
                }
                videoScrollView.updateRosters(rosters);
            }

            @Override
            public void onConfMgmtChanged(int code, String reason) {
                if ("mute".equalsIgnoreCase(reason)) {
                    setMicMuted(true);
                } else if ("unmute".equalsIgnoreCase(reason)) {
                    setMicMuted(false);
                }
                L.i(TAG, "isMicMutedNow=" + micMuted);
            }

            @Override
            public void onKickedOut() {
                RTLiveActivity.this.showMessage(RTLiveActivity.this.getString(R.string.tip_call_kickedout_by_others));
                RTLiveActivity.this.finish();
            }
        });
    }

    /**
     * Forces the call layout to the main alias when that alias parses as an integer; a non-numeric
     * alias throws, the exception is caught, and the default layout is kept.
     */
    private void initCallManager() {
        callManager = CallManager.getInstance();
        if (!TextUtils.isEmpty(callBean.mainAlias)) {
            try {
                callManager.forceLayout((Integer.parseInt(callBean.mainAlias)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setupCallListener();
        callManager.fetchRecordingUri(callBean.callNumber, true);
    }

    @SuppressLint("CheckResult")
    private void checkCallAvailability() {
        RetrofitClient.getInstance().getApiService()
                .judgeIsEvaluation(callBean.lessonId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            showExitDialog();
                        } else {
                            showEvaluationDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showExitDialog();
                    }
                });
    }

    private void removeWebFragment() {
        if (webFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(webFragment)
                    .commit();
            webFragment = null;
        }
    }

    /**
     * One handler for all bound views, matched by reference. The mic and camera icons flip the
     * current flag, and the hang-up button closes only the web overlay.
     */
    @Override
    public void onClick(View view) {
        if (view == micMuteIcon) {
            setMicMuted(!micMuted);
        } else if (view == cameraIcon) {
            setCameraMuted(!cameraMuted);
        } else if (view == exitIcon) {
            handleEndCall();
        } else if (view == micVolumeIcon) {
            micVolumeBar.toggle();
        } else if (view == speakerVolumeIcon) {
            speakerVolumeBar.toggle();
        } else if (view == fullscreenLayout) {
            mainLiveView.setFullScreenEnable(true);
        } else if (view == scrollIcon) {
            videoScrollView.scrollNext();
        } else if (view == lockIcon) {
            showUnlockDialog();
        } else if (view == deviceCheckIcon) {
            startActivity(new Intent(this, DeviceCheckActivity.class));
        } else if (view == hangupButton) {
            setWebViewShown(false, "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity recreated from saved state is closed instead of rejoining the call.
        if (null != savedInstanceState) {
            finish();
            return;
        }
        // 设置全屏、常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Consumes the system insets so the layout draws under the hidden system bars.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> insets.consumeSystemWindowInsets());

        callBean = (XyCallBean) getIntent().getSerializableExtra("callBean");
        // Without call data nothing can be joined, so the activity shows a toast and closes before
        // any call or view setup.
        if (callBean == null) {
            Toast.makeText(this, R.string.error_invalid_call, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        handler = new Handler();
        initCallManager();

        bindViews();

        XyPersistService.start(this);


        // Any ImageModel event on the bus removes the main video cell; the event's content is not
        // read.
        videoRemovedSubscription = RxBus.getInstance().toObservable(ImageModel.class).subscribe(item -> {
            LogUtil.logError("xytag", "receive delete main video===========");
            if (mainLiveView != null) {
                mainLiveView.removeVideoCell();
            }
        });

        // MQTT listening begins 2 seconds after creation; failures are caught and logged, and the
        // call continues without MQTT.
        handler.postDelayed(() -> {
            try {
                MqttHelper.getInstance().addListener(this);
                MqttHelper.getInstance().createClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the call and releases both volume controllers, the bus subscription and the MQTT
        // listener. The null checks cover onCreate returning early, when these were never created.
        LiveStatus.finished = true;
        if (callManager != null) {
            callManager.endCall();
        }
        XyPersistService.stop(this);
        if (videoRemovedSubscription != null) {
            videoRemovedSubscription.dispose();
        }
        if (deviceManagerDialog != null && deviceManagerDialog.isShowing()) {
            deviceManagerDialog.dismiss();
            deviceManagerDialog = null;
        }
        if (speakerController != null) {
            speakerController.release();
        }
        if (micController != null) {
            micController.release();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
        MqttHelper.getInstance().removeListener(this);
        MqttHelper.getInstance().release();
    }

    @Override
    public void onPause() {
        // Saves the states before forcing mic and camera off, because the setters overwrite the
        // flags.
        micUnmutedOnPause = !micMuted;
        cameraOnOnPause = !cameraMuted;
        setMicMuted(true);
        setCameraMuted(true);
        super.onPause();
    }

    /**
     * The speaker controller is resumed every time, but mic and camera are turned back on only if
     * they were on at pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (speakerController != null) {
            speakerController.resume();
        }
        if (micUnmutedOnPause) {
            setMicMuted(false);
        }
        if (cameraOnOnPause) {
            setCameraMuted(false);
        }
    }

    private void handleEndCall() {
        // Assumes endTime is in epoch milliseconds. At 10 minutes or less before the end, or after
        // it, the server check decides between evaluation and plain exit; earlier, for example 30
        // minutes before (1,800,000 > 600,000), only the confirmation is shown.
        if (callBean.endTime - System.currentTimeMillis() <= 600 * 1000) {
            checkCallAvailability();
        } else {
            showExitDialog();
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, and its key events go to the activity so
     * the volume keys still work.
     */
    private void showUnlockDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setLayoutId(R.layout.xy_dialog_unlock);
        builder.setWidthRatio(0.8d);
        builder.setListener(new MessageDialog.Listener() {
            @Override
            public void onDialogCreated(Dialog dialog) {
                bindUnlockDialog(dialog);
            }

            @Override
            public boolean onKeyEvent(KeyEvent event) {
                return RTLiveActivity.this.dispatchKeyEvent(event);
            }
        });
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showExitDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.common_tip));
        builder.setMessage(getString(R.string.message_hangup_confirm));
        builder.setNegativeButton(getString(R.string.common_cancel), null);
        builder.setPositiveButton(getString(R.string.common_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTLiveActivity.this.finish();
            }
        });
        builder.build().show();
    }

    /**
     * The confirm button compares the typed text with a fixed code. A match opens the device
     * manager; anything else, including empty text, shows an error and clears the field.
     */
    private void bindUnlockDialog(Dialog dialog) {
        dialog.findViewById(R.id.unlock_confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) dialog.findViewById(R.id.unlock_password_et);
                if ("".equals(editText.getText().toString())) {
                    showMessage(getString(R.string.unlock_tip));
                }
                if ("111111".equals(editText.getText().toString())) {
                    refreshManagerDevices();
                    dialog.dismiss();
                } else {
                    showMessage(getString(R.string.password_error));
                    editText.setText("");
                }
            }
        });
        dialog.findViewById(R.id.unlock_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog at once with no data while the first fetch runs; when the fetch returns,
     * the dialog is already showing and just gets updated.
     */
    private void refreshManagerDevices() {
        showProgressDialog();
        fetchManagerClassList();
        showManagerDialog(null);
    }

    /**
     * A response whose status list is null triggers another request right away. On error only the
     * progress indicator is dismissed and the dialog keeps its last data.
     */
    private void fetchManagerClassList() {
        ServiceHolder.getCommonService().getManagerClassList(callBean.callNumber).enqueue(new CommonCallBack<ManagerDeviceBean>() {
            @Override
            public void onSuccess(ManagerDeviceBean deviceBean) {
                dismissProgressDialog();
                if (deviceBean.getDeviceStatusList() == null) {
                    fetchManagerClassList();
                } else {
                    showManagerDialog(deviceBean);
                }
            }

            @Override
            public void onError(ErrorCode error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Updates the dialog in place when it is already visible; otherwise it fills the dialog and
     * shows it, which also starts the polling.
     */
    private void showManagerDialog(ManagerDeviceBean deviceBean) {
        if (deviceManagerDialog == null) {
            deviceManagerDialog = new ManagerDeviceDialog(this);
        }
        if (deviceManagerDialog.isShowing()) {
            deviceManagerDialog.updateDevices(deviceBean);
        } else {
            deviceManagerDialog.showDevices(deviceBean);
        }
    }

    private void showEvaluationDialog() {
        // lessonId must parse as a long; the dialog cannot be cancelled and finishes the activity
        // when done.
        EvaluationDialogFragment dialog = EvaluationDialogFragment.Companion.newInstance(Long.parseLong(callBean.lessonId), true);
        dialog.setListener(new EvaluationDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                RTLiveActivity.this.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Messages are fields separated by '$'. For example "1$h5$<url>" opens that page, "2" closes
     * the overlay and "4" shows the trophy; other first fields are ignored. Any open page is
     * closed before a new one opens, so the video cell is never added twice and only one web
     * fragment is tracked.
     */
    @Override
    public void onMessage(String jsonObject) {
        String[] arr = jsonObject.split("\\$");
        if (arr.length > 0) {
            switch (arr[0]) {
                case "1":
                    if ("h5".equalsIgnoreCase(arr[1])) {
                        String url = arr[2];
                        if (webContainer.getVisibility() == View.VISIBLE) {
                            setWebViewShown(false, "");
                        }
                        setWebViewShown(true, url);
                    }
                    break;
                case "2":
                    if (webContainer.getVisibility() == View.VISIBLE) {
                        setWebViewShown(false, "");
                    }
                    break;
                case "4":
                    //打开奖杯页面
                    showTrophyView();
                    break;
            }
        }
    }

    /**
     * The display name falls back from nickname to user name to account. The view is moved from
     * its layout parent to the root content view, centred and brought to front so it draws above
     * everything. It stays invisible until showTrophy runs one second later.
     */
    public void showTrophyView() {
        if (trophyView != null) {
            String userName = UserSession.getNickName();
            if (TextUtils.isEmpty(userName)) {
                if (!TextUtils.isEmpty(UserSession.getUserName())) {
                    userName = UserSession.getUserName();
                } else {
                    userName = UserSession.getUserAccount();
                }
            }

            trophyView.setVisibility(View.INVISIBLE);
            ViewGroup parentView = (ViewGroup) trophyView.getParent();
            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            if (parentView != null) {
                parentView.removeView(trophyView);
            }
            decorView.addView(trophyView, layoutParams);
            trophyView.bringToFront();
            String nickname = userName;
            handler.postDelayed(() -> trophyView.showTrophy(nickname), 1000);
        }
    }

    /**
     * Keeps the flag, the local cell overlay, the call manager and the icon in step; every mic
     * change, local or remote, should go through here.
     */
    public void setMicMuted(boolean z) {
        LogUtil.logError(TAG, "setMichoneMute====" + z);
        micMuted = z;
        localCell.setMuteAudio(micMuted);
        callManager.setMicEnabled(micMuted, true);
        if (micMuted) {
            micMuteIcon.setImageResource(R.drawable.xy_mic_off_icon);
        } else {
            micMuteIcon.setImageResource(R.drawable.xy_mic_on_icon);
        }
    }

    private void setCameraMuted(boolean z) {
        cameraMuted = z;
        // Passes the text resource R.string.still to the local cell along with the mute state.
        localCell.setMuteVideo(cameraMuted, getResources().getString(R.string.still));
        callManager.setVideoMute(cameraMuted);
        if (cameraMuted) {
            cameraIcon.setImageResource(R.drawable.xy_camera_off_icon);
        } else {
            cameraIcon.setImageResource(R.drawable.xy_camera_on_icon);
        }
    }

    /**
     * The main video view gets the back press first; only when it does not consume it does the
     * end-call flow start.
     */
    @Override
    public void onBackPressedSupport() {
        L.i(TAG, "onBackPressed==");
        if (!mainLiveView.handleBackPress()) {
            handleEndCall();
        }
    }

    /**
     * Opening leaves full screen, shows the container, attaches the page fragment and moves the
     * main video cell into a 160x90dp box at the top right without its frame. Closing moves the
     * cell back into the main view at full size (-1 is MATCH_PARENT) with its frame, then hides
     * the container and removes the fragment.
     */
    public void setWebViewShown(boolean shown, String url) {
        if (shown) {
            if (mainLiveView.fullScreen) {
                mainLiveView.setFullScreenEnable(false);
            }
            webContainer.setVisibility(View.VISIBLE);
            attachWebFragment(url);
            if (mainLiveView.getVideoCell() != null) {
                mainLiveView.videoContainer.removeView(mainLiveView.getVideoCell());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this, 160f), DisplayUtils.dpToPx(this, 90f));
                mainLiveView.getVideoCell().setLayoutParams(params);
                // Gravity and margin are set on the same params object that was already assigned
                // to the cell.
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = DisplayUtils.dpToPx(this, 10f);
                mainLiveView.getVideoCell().setRectVisible(false);
                webContainer.addView(mainLiveView.getVideoCell());
            }
        } else {
            Log.d(TAG,"---------" + TimeUtils.formatLocalTime(System.currentTimeMillis(), "mm:ss"));
            if (mainLiveView.getVideoCell() != null) {
                webContainer.removeView(mainLiveView.getVideoCell());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                mainLiveView.getVideoCell().setLayoutParams(params);
                mainLiveView.getVideoCell().setRectVisible(true);
                mainLiveView.videoContainer.addView(mainLiveView.getVideoCell());
            }
            webContainer.setVisibility(View.GONE);
            removeWebFragment();
            Log.d(TAG,"---------" + TimeUtils.formatLocalTime(System.currentTimeMillis(), "mm:ss"));
        }
    }

    /**
     * Sends a mute-all request (with force set) or a cancel request for this call number. A true
     * response triggers a refetch so the dialog shows the server's state.
     */
    private void requestAllMute(boolean mute) {
        Call<BaseResponse<Boolean>> call;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("callNumber", callBean.callNumber);
        if (mute) {
            params.put("force", true);
            call = ServiceHolder.getCommonService().allMute(params);
        } else {
            call = ServiceHolder.getCommonService().cancelAllMute(params);
        }
        call.enqueue(new CommonCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    fetchManagerClassList();
                }
            }

            @Override
            public void onError(ErrorCode error) {

            }
        });
    }

    /**
     * Builds a request naming only the clicked device, with its ids, number and type copied and an
     * empty external user id. Force is set only when muting, and a true response triggers a
     * refresh like the mute-all request.
     */
    private void requestDeviceMute(ManagerDeviceBean.DeviceStatusBean.DeviceBean deviceBean, boolean mute) {
        Call<BaseResponse<Boolean>> call;
        MuteBean muteBean = new MuteBean();
        muteBean.setCallNumber(callBean.callNumber);
        List<MuteBean.MuteDeviceBean> deviceBeanList = new ArrayList<>();
        MuteBean.MuteDeviceBean muteDeviceBean = new MuteBean.MuteDeviceBean();
        muteDeviceBean.setExternalUserId("");
        muteDeviceBean.setId(deviceBean.getId());
        muteDeviceBean.setParticipantId(deviceBean.getParticipantId());
        muteDeviceBean.setParticipantNumber(deviceBean.getParticipantNumber());
        muteDeviceBean.setType(deviceBean.getType());
        deviceBeanList.add(muteDeviceBean);
        muteBean.setXyDeviceDTOList(deviceBeanList);
        if (mute) {
            muteBean.setForce(true);
            call = ServiceHolder.getCommonService().mute(muteBean);
        } else {
            call = ServiceHolder.getCommonService().unMute(muteBean);
        }

        call.enqueue(new CommonCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    fetchManagerClassList();
                }
            }

            @Override
            public void onError(ErrorCode error) {

            }
        });

    }

    /**
     * Full-height device list for the call, with a mute-all toggle at the top. Data comes only
     * through updateDevices, from showManagerDialog, bindDialogViews or the 15-second poll.
     */
    public class ManagerDeviceDialog extends Dialog {
        private Context context;
        private ImageView closeIcon;
        private RecyclerView deviceList;
        private TextView statusText;
        private ManagerDeviceBean deviceBean;
        private ManagerClassListAdapter deviceAdapter;
        private Handler handler;
        private LinearLayoutManager layoutManager;
        private double widthRatio = 1;
        private List<ManagerDeviceBean.DeviceStatusBean> deviceStatusList = new ArrayList<>();
        /**
         * Starts false and is recomputed on each update; clicking the status text flips it before
         * the server answers.
         */
        private Boolean allMuted = false;
        /**
         * First visible row and its pixel offset, saved on each device click so the list can
         * scroll back after the refresh.
         */
        private int scrollPosition = 0;
        private int scrollOffset = 0;

        public ManagerDeviceDialog(Context context) {
            super(context, R.style.ActionSheetDialogStyle);
            this.context = context;
            handler = new Handler();
        }

        @Override
        public void dismiss() {
            handler.removeMessages(0);
            super.dismiss();
        }

        /**
         * Volume keys handled by the activity are consumed here; anything else goes to the normal
         * dialog handling.
         */
        @Override
        public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
            if (RTLiveActivity.this.dispatchKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initDialogWindow();
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        /**
         * Counts mute status only for device types 1, 5 and 10; other types are skipped. Example:
         * types 1, 5, 10 and 3, with the first three muted, gives 4 - 1 = 3 muted, so allMuted is
         * true. An empty list, or one with only skipped types, gives 0 == 0 and is also all muted.
         */
        public void updateDevices(ManagerDeviceBean deviceBean) {
            this.deviceBean = deviceBean;
            if (deviceBean != null) {
                List<ManagerDeviceBean.DeviceStatusBean> beans = deviceBean.getDeviceStatusList();
                int ignore = 0;
                int muted = 0;
                for (ManagerDeviceBean.DeviceStatusBean bean : beans) {
                    switch (bean.getDevice().getType()) {
                        case 1:
                            if (bean.getMuteStatus() == 1) {
                                muted++;
                            }
                            break;
                        case 5:
                            if (bean.getMuteStatus() == 1) {
                                muted++;
                            }
                            break;
                        case 10:
                            if (bean.getMuteStatus() == 1) {
                                muted++;
                            }
                            break;
                        default:
                            ignore++;
                            break;
                    }
                }
                if (beans.size() - ignore == muted) {
                    allMuted = true;
                } else {
                    allMuted = false;
                }
            }
            // Before onCreate has bound the views, only the data and the flag are stored;
            // bindDialogViews calls this again once the views exist.
            if (statusText == null) {
                return;
            }
            if (this.deviceBean != null && this.deviceBean.getDeviceStatusList() != null) {
                deviceStatusList.clear();
                deviceStatusList.addAll(this.deviceBean.getDeviceStatusList());
                deviceAdapter.notifyDataSetChanged();
            }
            // Restores the scroll position saved on the last device click; exceptions from the
            // layout manager are caught and ignored.
            try {
                layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
            } catch (Exception e) {
            }
            if (allMuted) {
                statusText.setText(R.string.manager_cancel_all_mute_title);
            } else {
                statusText.setText(R.string.manager_all_mute_title);
            }
        }

        /**
         * Width is the screen width times widthRatio (1, so full width) and height is the full
         * screen height.
         */
        public void initDialogWindow() {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.xy_layout_manager_device_dialog, null);
            setContentView(view);

            //控制对话框的位置和大小
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 获取屏幕宽、高用
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * widthRatio);//对话框宽度对屏幕宽度的比率
            lp.height = d.heightPixels;
            dialogWindow.setAttributes(lp);

            bindDialogViews(view);
        }

        public void bindDialogViews(View view) {
            closeIcon = view.findViewById(R.id.close_icon);
            statusText = view.findViewById(R.id.mute_status_tv);
            deviceList = view.findViewById(R.id.device_status_list);

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManagerDeviceDialog.this.dismiss();
                }
            });

            // Sends the opposite of the current flag and flips it right away, so a second tap
            // before the refresh sends the reverse request.
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allMuted) {
                        requestAllMute(false);
                        allMuted = false;
                    } else {
                        requestAllMute(true);
                        allMuted = true;
                    }
                }
            });

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            deviceList.setLayoutManager(layoutManager);
            deviceAdapter = new ManagerClassListAdapter(context, deviceStatusList);
            deviceList.setAdapter(deviceAdapter);
            deviceAdapter.setListener(new ManagerClassListAdapter.OnDeviceClickListener() {
                @Override
                public void onDeviceClick(int position, View v) {
                    // The first child is the first row on screen; its top offset and adapter
                    // position are kept for restoring after the refresh.
                    View itemView = layoutManager.getChildAt(0);
                    scrollOffset = itemView.getTop();
                    scrollPosition = layoutManager.getPosition(itemView);
                    // Mute status 1 means muted, so the click requests an unmute; any other status
                    // requests a mute.
                    if (deviceStatusList.get(position).getMuteStatus() == 1) {
                        ManagerDeviceBean.DeviceStatusBean.DeviceBean deviceBean = deviceStatusList.get(position).getDevice();
                        requestDeviceMute(deviceBean, false);
                    } else {
                        ManagerDeviceBean.DeviceStatusBean.DeviceBean deviceBean = deviceStatusList.get(position).getDevice();
                        requestDeviceMute(deviceBean, true);
                    }
                }
            });

            updateDevices(deviceBean);
        }

        /**
         * After showing, it schedules a refetch every 15 seconds that keeps scheduling itself on
         * the dialog's own handler.
         */
        public void showDevices(ManagerDeviceBean deviceBean) {
            updateDevices(deviceBean);
            show();
            handler.removeMessages(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchManagerClassList();
                    handler.postDelayed(this, 15000);
                }
            }, 15000);
        }
    }
}
