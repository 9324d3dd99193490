/*
 * Runs one live class session screen in landscape: a main video area, a strip of student videos, a
 * small local-video tile when shared content is on, and an optional H5 page overlay. Setup happens
 * in initData, which reads the call description from the intent, starts the persistent service,
 * wires audio managers, registers the SDK listener through the presenter and, three seconds later,
 * joins MQTT. From then on the presenter calls back through the LiveRoomView methods with streams,
 * roster changes and meeting info, while MQTT text arrives in onMessage. Shared state such as
 * arrangeSeats, hasVideoContent, fullScreen, screenLocked and the ids stored in callBean decides
 * which layout is applied and where each video stream is placed. Mic and camera state are saved on
 * pause and restored on resume, and onDestroy hangs up and releases the SDK, audio and MQTT
 * resources.
 */
package cn.com.beltalor.beltalor.nemolive.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;
import cn.com.beltalor.beltalor.bean.rebuild.XyMeetingInfoBean;
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenMainSmallView;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenMainView;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenTopScrollView;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenTopView;
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment;
import cn.com.beltalor.ailearn.main.DeviceCheckActivity;
import cn.com.beltalor.ailearn.xy.XyCallBean;
import cn.com.beltalor.ailearn.cylafen.XyPersistService;
import cn.com.beltalor.ailearn.cylafen.ui.XyTrophyView;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.VideoInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLView;
import com.pelnevo.common.ui.dialog.MessageDialog;

import app.glide.UserSession;
import app.mqtt.MqttHelper;
import app.mqtt.MqttListener;
import app.live.room.LiveRoomView;
import xy.call.presenter.XyCallPresenter;
import call.audio.CommunicationAudioManager;
import call.audio.MediaAudioManager;
import video.cell.VideoCellHolder;
import cylafen.scroll.TopScrollListener;
import app.util.DisplayUtils;
import app.util.GsonUtils;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Routed activity whose layout comes from getLayoutId and whose presenter is built in
 * initInjector. It acts both as the presenter's view (LiveRoomView) and as an MQTT listener.
 * Several view callbacks are empty and do nothing.
 */
@Route(path = "/live/page")
public class CylaFenActivity extends BaseRootActivity<XyCallPresenter> implements LiveRoomView, MqttListener {
    private static final String TAG = "CylaFenActivity";
    /**
     * Read from the intent in initData; when it is missing the activity shows a message and
     * finishes. Its participantId and localParticipantUri are later overwritten by showCount
     * (reset to -1 and an empty string) and by showMeetingInfo, and are then used to pick the
     * local stream out of showVideos.
     */
    public XyCallBean callBean;

    @BindView(R.id.root_view)
    public ConstraintLayout rootView;

    @BindView(R.id.live_roster_shrink_expand_iv)
    public ImageView liveRosterShrinkExpandIv;

    @BindView(R.id.live_roster_cl)
    public ConstraintLayout liveRosterCL;

    @BindView(R.id.live_main_bg_view)
    public BLView liveMainBgView;

    @BindView(R.id.live_end_iv)
    public ImageView liveEndIv;

    @BindView(R.id.live_manage_iv)
    public ImageView liveManageIv;

    @BindView(R.id.live_current_count_tv)
    public TextView liveCurrentCountTv;

    @BindView(R.id.live_total_count_tv)
    public TextView liveTotalCountTv;

    @BindView(R.id.live_small_view)
    public BLView liveSmallView;

    @BindView(R.id.live_control_view)
    public BLRelativeLayout liveControlView;

    @BindView(R.id.lock_iv)
    public ImageView lockIv;

    @BindView(R.id.live_full_iv)
    public ImageView liveFullIv;

    @BindView(R.id.cancel_full_screen_ll)
    public LinearLayout cancelFullScreenLL;

    @BindView(R.id.live_tools_iv)
    public ImageView LiveToolsIv;

    @BindView(R.id.webfl)
    public FrameLayout webFrameLayout;

    @BindView(R.id.exitweb_btn)
    public Button exitWebBtn;

    @BindView(R.id.web)
    public FrameLayout webContainer;

    @BindView(R.id.xy_live_top_scroll_view)
    public CylaFenTopScrollView liveTopScrollView;

    @BindView(R.id.live_main_small_view)
    public CylaFenMainSmallView cylaFenMainSmallView;

    @BindView(R.id.live_main_view)
    public CylaFenMainView cylaFenMainView;

    @BindView(R.id.live_mic_iv)
    public ImageView liveMicIv;

    @BindView(R.id.live_camera_iv)
    public ImageView liveCameraIv;

    @BindView(R.id.live_speaker_iv)
    public ImageView liveSpeakerIv;

    @BindView(R.id.xy_live_manage_layout)
    public ConstraintLayout cylaFenManageLayout;

    @BindView(R.id.xy_live_change_mute_iv)
    public ImageView cylaFenChangeMuteIv;

    @BindView(R.id.xy_live_show_student_iv)
    public ImageView cylaFenShowStudentIv;

    @BindView(R.id.xy_live_close_manage_iv)
    public ImageView cylaFenCloseManageIv;

    @BindView(R.id.view_trophy)
    public XyTrophyView viewTrophy;

    @BindView(R.id.next_iv)
    public ImageView nextIv;

    /**
     * Null-checked at every use. When present it is bound to the local cell once the top scroll
     * view is laid out, reset in onStart and released in onStop.
     */
    public VideoCellHolder mediaHelper;
    /**
     * Non-null only while an H5 page is attached; removeWebFragment commits the removal and sets
     * it back to null.
     */
    public JSWebFragment webFragment;
    /**
     * Read by updateLayout to choose between the expanded and collapsed arrangements. Entering
     * full screen forces it to false and leaving full screen forces it back to true.
     */
    public boolean rosterExpanded = true;
    /**
     * Stays 0 until the post in initData measures the roster panel, so a roster animation started
     * before that runs over zero distance.
     */
    public int rosterHeight = 0;
    /**
     * Changed only in showVideos, and only when the incoming content flag differs from the stored
     * one. Both layout methods branch on it to decide whether the small local tile is shown.
     */
    public boolean hasVideoContent = false;
    public boolean fullScreen = false;
    public boolean micMuted = false;
    public boolean cameraMuted = false;

    /**
     * True while the lock icon and, when unlocked, the exit-full-screen button are shown.
     * showControls flips it and hides everything when it becomes false.
     */
    public boolean lockVisible = false;
    public boolean screenLocked = false;
    /**
     * Posted with a 2000 ms delay each time the controls become visible. Because
     * showControls(true) toggles, the firing hides them again. For example, a tap at time T shows
     * the lock icon, and at T+2000 this task flips lockVisible back to false.
     */
    public final Runnable hideLockTask = () -> {
        if (lockVisible) {
            showControls(true);
        }
    };
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity. Both
     * the auto-hide task and the delayed trophy animation run through it.
     */
    public final Handler handler = new Handler();
    public CommunicationAudioManager communicationAudioManager;
    public MediaAudioManager mediaAudioManager;

    public boolean initialized = false;
    /**
     * Seat arrangement for the class. When it is empty the presenter is asked to
     * refreshStudentVideo; otherwise it is asked to arrangeSeats with the current top-strip ids.
     * The list is replaced by MQTT type 9 messages and by showMeetingInfo.
     */
    public List<ArrangeSeatBean> arrangeSeats = new ArrayList<>();
    /**
     * Timestamp of the last accepted tap on the next button, used to throttle it. Starting at 0
     * means the first tap always passes.
     */
    public long lastClickTime = 0;

    /**
     * Only logs mute and volume changes. It is registered in initCommunicationAudio and removed in
     * onDestroy before the manager is released.
     */
    public final CommunicationAudioManager.VolumeListener communicationAudioListener = new CommunicationAudioManager.VolumeListener() {

        @Override
        public void onMuteChanged(boolean mute) {
            Log.d(TAG, "CommunicationAudioManager onMuteChanged = " + mute);

        }

        @Override
        public void onVolumeChanged(int volume) {
            Log.d(TAG, "CommunicationAudioManager onVolumeChanged = " + volume);
        }
    };
    /**
     * Only logs mute and volume changes. It is registered in initMediaAudio and removed in
     * onDestroy before the manager is released.
     */
    public final MediaAudioManager.VolumeListener mediaAudioListener = new MediaAudioManager.VolumeListener() {

        @Override
        public void onMuteChanged(boolean mute) {
            Log.d(TAG, "MediaAudioManager onMuteChanged = " + mute);

        }

        @Override
        public void onVolumeChanged(int volume) {
            Log.d(TAG, "MediaAudioManager onVolumeChanged = " + volume);
        }
    };
    /**
     * Snapshot of whether mic and camera were on when the activity paused. Both default to true,
     * so the first onResume, which runs before any pause, turns mic and camera on.
     */
    public boolean micEnabledOnPause = true;
    public boolean cameraEnabledOnPause = true;

    /**
     * No content layout is supplied to the base class.
     */
    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onLiveReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_xy;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onReload() {

    }

    /**
     * super is never called, so the system back key never closes the screen directly. Only a
     * locked screen reacts, and it goes through the same exit flow as the end button.
     */
    @Override
    public void onBackPressedSupport() {
        // 仅在锁屏时响应
        if (!screenLocked) return;
        onExitClicked();
    }

    @Override
    public void initInjector() {
        // The presenter is built here and is used throughout through the presenter field.
        presenter = new XyCallPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both window flags are added before super.onCreate. FLAG_FULLSCREEN hides the status bar,
        // and FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setFullScreen();
    }

    /**
     * One handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({
            R.id.live_roster_shrink_expand_iv,
            R.id.live_end_iv,
            R.id.live_speaker_iv,
            R.id.live_mic_iv,
            R.id.live_camera_iv,
            R.id.live_full_iv,
            R.id.live_tools_iv,
            R.id.lock_iv,
            R.id.cancel_full_screen_ll,
            R.id.exitweb_btn,
            R.id.live_manage_iv,
            R.id.xy_live_close_manage_iv,
            R.id.xy_live_change_mute_iv,
            R.id.xy_live_show_student_iv,
            R.id.next_iv,
    })
    public void clickListener(View view) {
        int id = view.getId();
        // Any tap first closes the manage panel, so the close button needs no handling of its own,
        // and the manage button reopens the panel right after this step.
        if (cylaFenManageLayout.getVisibility() == View.VISIBLE) {
            cylaFenManageLayout.setVisibility(View.GONE);
        }
        if (id == R.id.live_roster_shrink_expand_iv) {
            // Flips the roster state. The layout is recomputed first and then the roster and its
            // toggle icon are animated to match.
            rosterExpanded = !rosterExpanded;
            updateLayout();
            animateRoster(rosterExpanded);
        } else if (id == R.id.live_end_iv) {
            onExitClicked();
        } else if (id == R.id.live_speaker_iv) {
            // The speaker button restores volume on both the communication and the media audio
            // managers, whichever of them exist.
            if (communicationAudioManager != null) {
                communicationAudioManager.restoreVolume();
            }

            if (mediaAudioManager != null) {
                mediaAudioManager.restoreVolume();
            }
        } else if (id == R.id.live_mic_iv) {
            toggleMic();
        } else if (id == R.id.live_camera_iv) {
            toggleCamera();
        } else if (id == R.id.live_full_iv) {
            // fullScreen must be set before updateFullScreenLayout, because that method branches
            // on it. The main view is told as well so its own drawing can follow.
            fullScreen = true;
            //打开全屏标记位
            cylaFenMainView.setFullScreen(fullScreen);
            updateFullScreenLayout();
        } else if (id == R.id.live_tools_iv) {
            startActivity(new Intent(this, DeviceCheckActivity.class));
        } else if (id == R.id.lock_iv) {
            // Toggles the lock, passes it to the main view, then toggles the control overlay
            // through showControls.
            screenLocked = !screenLocked;
            cylaFenMainView.setScreenLock(screenLocked);
            showControls(true);
        } else if (id == R.id.cancel_full_screen_ll) {
            // Ignored while locked. showControls runs before fullScreen is cleared because it
            // returns at once when not in full screen.
            if (!screenLocked) {
                showControls(true);
                fullScreen = false;
                cylaFenMainView.setFullScreen(fullScreen);

                updateFullScreenLayout();
            }
        } else if (id == R.id.exitweb_btn) {
            setWebVisible(false, "");
        } else if (id == R.id.live_manage_iv) {
            if (isStudent()) {
                showStudentList();
            } else {
                cylaFenManageLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.xy_live_close_manage_iv) {
            cylaFenManageLayout.setVisibility(View.GONE);
        } else if (id == R.id.xy_live_change_mute_iv) {
            // Mutes all participants of this meeting through the presenter. Reached only from the
            // manage panel, which non-students open from the manage button.
            presenter.muteAll(callBean.meetingNumber);
        } else if (id == R.id.xy_live_show_student_iv) {
            showStudentList();
        } else if (id == R.id.next_iv) {
            // With no seat arrangement, taps are throttled to one per 2000 ms. For example, with a
            // last accepted tap at 10000 ms, a tap at 11500 is ignored and a tap at 12001 is sent.
            // With seats arranged the main view shows a hint instead.
            if (arrangeSeats.size() == 0) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 2000) {
                    lastClickTime = now;
                    presenter.nextToStudentVideo(liveTopScrollView.getVideoParticipantIdList());
                }
            } else {
                cylaFenMainView.showHint();
            }
        }
    }

    @Override
    public void initData() {
        // Reads the Serializable extra under the key "callBean". Without it, the activity reports
        // the item as missing and finishes before any SDK or MQTT setup happens.
        callBean = (XyCallBean) getIntent().getSerializableExtra("callBean");
        if (callBean == null) {
            showMessage(getResources().getString(R.string.live_item_null));
            finish();
            return;
        }
        // Seeds the seat list from the intent; later MQTT or meeting-info updates replace it.
        arrangeSeats.addAll(callBean.arrangeSeatList);
        // getHeight is 0 before layout, so the measurement is posted to run after the panel is
        // laid out.
        liveRosterCL.post(() -> rosterHeight = liveRosterCL.getHeight());

        XyPersistService.start(this);
        // Runs three seconds later: MQTT listener registration, then client creation, then the SDK
        // orientation and mic state. A failure in createClient is only printed, so the SDK calls
        // after it still run.
        new Handler().postDelayed(() -> {
            MqttHelper.getInstance().addListener(CylaFenActivity.this);
            //延迟创建客户端
            try {
                MqttHelper.getInstance().createClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
            NemoSDK.getInstance().setOrientation(3);
            // Applies the current micMuted flag to the SDK, in the same way setMicMuted and
            // toggleMic do.
            NemoSDK.getInstance().enableMic(micMuted, true);
        }, 3000);

        // The SDK listener is registered immediately rather than in the delayed block, so SDK
        // callbacks can arrive before MQTT is connected.
        presenter.registerSdkListener();
        cylaFenMainView.setClassName(callBean.lessonName);
        // A tap on the main video toggles the full-screen controls; outside full screen
        // showControls does nothing.
        cylaFenMainView.setMainVideoClickCallback(new CylaFenMainView.MainVideoClickCallback() {
            @Override
            public void onMainVideoClick() {
                showControls(true);
            }
        });

        // Initial present and total counts come from the intent. The present count is later
        // refreshed by showMeetingInfo.
        liveCurrentCountTv.setText(String.valueOf(callBean.presentNumbers));
        liveTotalCountTv.setText(String.valueOf(callBean.participants));

        // The top strip needs its size to lay out video views, so this is posted until after
        // layout. Binding mediaHelper to the local cell happens last, once that cell exists.
        liveTopScrollView.post(() -> {
            liveTopScrollView.layoutVideoViews();
            liveTopScrollView.updateLocalView();
            liveTopScrollView.setChangeVideoCallback(new TopScrollListener(this));

            if (mediaHelper != null) {
                mediaHelper.bindVideo(liveTopScrollView.getLocalVideoView().getVideoCell());
            }
        });
        //设置会议详情
        presenter.loadMeetingInfo(callBean.meetingNumber, callBean.lessonId);

        initCommunicationAudio();

        initMediaAudio();
    }

    /**
     * Takes the shared manager through a WeakReference to this activity, so the manager's
     * reference does not by itself keep the activity alive. The maximum and current stream volume
     * are only logged.
     */
    public final void initCommunicationAudio() {
        communicationAudioManager = CommunicationAudioManager.getInstance(new WeakReference<Context>(this));
        communicationAudioManager.addListener(communicationAudioListener);
        Log.d(TAG, "CommunicationAudioManager MaxVolume = " + communicationAudioManager.getMaxVolume());
        Log.d(TAG, "CommunicationAudioManager currentVolume = " + communicationAudioManager.getStreamVolume2());
    }

    /**
     * Same pattern as the communication manager, for media playback volume.
     */
    public final void initMediaAudio() {
        mediaAudioManager = MediaAudioManager.getInstance(new WeakReference<Context>(this));
        mediaAudioManager.addListener(mediaAudioListener);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, volume up and down are consumed here and applied to both audio managers
        // instead of the default stream. Key up events and all other keys go to super.
        boolean result;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (communicationAudioManager != null) {
                    communicationAudioManager.adjustVolume(AudioManager.ADJUST_LOWER);
                }

                if (mediaAudioManager != null) {
                    mediaAudioManager.adjustVolume(AudioManager.ADJUST_LOWER);
                }
                result = true;
                return result;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                if (communicationAudioManager != null) {
                    communicationAudioManager.adjustVolume(AudioManager.ADJUST_RAISE);
                }

                if (mediaAudioManager != null) {
                    mediaAudioManager.adjustVolume(AudioManager.ADJUST_RAISE);
                }
                result = true;
                return result;
            }
        }

        result = super.dispatchKeyEvent(event);
        return result;
    }

    @Override
    public void onMessage(String data) {
        // Messages are '$'-separated fields with a numeric type first. Type 1 with h5 opens a page
        // whose URL is the third field, type 2 closes the page, type 4 shows the trophy, and type
        // 9 carries a JSON seat list. Other types are ignored.
        if (!TextUtils.isEmpty(data)) {
            // String.split takes a regular expression, where a bare $ means end of input, so it is
            // escaped to split on the literal character.
            String[] datas = data.split("\\$");
            if (datas.length > 0) {
                String type = datas[0];
                if ("1".equals(type)) {
                    // Only the h5 subtype is handled; any other second field under type 1 does
                    // nothing.
                    if ("h5".equalsIgnoreCase(datas[1])) {
                        String url = datas[2];
                        //如果当前已经打开过H5直播，需要关闭后再打开新的
                        if (webFrameLayout.getVisibility() == View.VISIBLE) {
                            setWebVisible(false, "");
                        }
                        setWebVisible(true, url);
                    }
                } else if ("2".equals(type)) {
                    // Type 2 closes the page only if one is showing; with no page shown it does
                    // nothing.
                    if (webFrameLayout.getVisibility() == View.VISIBLE) {
                        setWebVisible(false, "");
                    }
                } else if ("4".equals(type)) {
                    // Type 4 triggers the trophy animation for the current user.
                    showTrophy();
                } else if ("9".equalsIgnoreCase(type)) {
                    // Type 9 replaces the whole seat list with the decoded JSON. An empty JSON
                    // field leaves the current seats untouched.
                    String json = datas[1];
                    if (!TextUtils.isEmpty(json)) {
                        List<ArrangeSeatBean> beans = GsonUtils.fromJsonList(json, ArrangeSeatBean.class);
                        arrangeSeats.clear();
                        arrangeSeats.addAll(beans);
                        List<Integer> currentSeatIDs = new ArrayList<>();

                        for (ArrangeSeatBean bean : arrangeSeats) {
                            if (!isLocalUser(bean.getParticipantUserId())) {
                                currentSeatIDs.add(Integer.parseInt(bean.getParticipantId()));
                            }
                        }
                        List<Integer> showingVideoID = liveTopScrollView.getVideoParticipantIdList();
                        // The strip is refreshed with false when the local user now has a seat but
                        // -1000 is not among the shown ids, and with true when the user has no
                        // seat but -1000 is shown. Otherwise the strip is left as it is.
                        if (isSelfArranged() && !showingVideoID.contains(-1000)) {
                            //刷新
                            liveTopScrollView.refreshVideos(false);
                        } else if (!isSelfArranged() && showingVideoID.contains(-1000)) {
                            liveTopScrollView.refreshVideos(true);
                        }
                        // An empty decoded list falls back to the default student video refresh;
                        // otherwise the seats are applied to the ids now in the strip.
                        if (arrangeSeats.size() == 0) {
                            presenter.refreshStudentVideo();
                        } else {
                            presenter.arrangeSeats(liveTopScrollView.getVideoParticipantIdList(), arrangeSeats);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the H5 overlay and moves the main video cell between its normal container and
     * the overlay.
     */
    public final void setWebVisible(boolean visible, String url) {
        if (visible) {
            //退出全屏
            if (fullScreen) {
                // The lock is cleared before showControls(false) so the exit-full-screen button is
                // animated out rather than skipped. Full screen is then left, because the overlay
                // is laid out in the normal mode.
                screenLocked = false;
                showControls(false);
                fullScreen = false;
                cylaFenMainView.setFullScreen(fullScreen);
                updateFullScreenLayout();
            }
            webFrameLayout.setVisibility(View.VISIBLE);
            showWebFragment(url);
            // Only when the main view has both a cell and a container is the cell moved. It is
            // detached first, because a view can have only one parent.
            if(cylaFenMainView.getMainVideoCell() != null && cylaFenMainView.getMainVideoContainer() != null){
                RTVideoCell mainVideoCell = cylaFenMainView.getMainVideoCell();
                cylaFenMainView.getMainVideoContainer().removeView(mainVideoCell);
                // 160 x 90 dp keeps the 16:9 shape; the tile sits at the top-end corner, 10 dp
                // from the edge, over the page.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this, 160), DisplayUtils.dpToPx(this, 90));
                mainVideoCell.setLayoutParams(layoutParams);
                ((FrameLayout.LayoutParams) mainVideoCell.getLayoutParams()).gravity = Gravity.END | Gravity.TOP;
                ((FrameLayout.LayoutParams) mainVideoCell.getLayoutParams()).rightMargin = DisplayUtils.dpToPx(this, 10);
                //去掉方框
                mainVideoCell.setRectVisible(false);

                // Added after the web fragment is requested, so it is added after any children
                // already in the overlay frame.
                webFrameLayout.addView(mainVideoCell);


            }

        } else {
            // Reverse move: the cell leaves the overlay, fills its container again and gets its
            // frame back.
            if(cylaFenMainView.getMainVideoCell() != null && cylaFenMainView.getMainVideoContainer() != null){
                RTVideoCell mainVideoCell = cylaFenMainView.getMainVideoCell();
                webFrameLayout.removeView(mainVideoCell);
                mainVideoCell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mainVideoCell.setRectVisible(true);
                cylaFenMainView.getMainVideoContainer().addView(mainVideoCell);
            }
            webFrameLayout.setVisibility(View.GONE);
            removeWebFragment();
            // Closing the page always unlocks the screen and hides the full-screen controls.
            screenLocked = false;
            cylaFenMainView.setScreenLock(screenLocked);
            showControls(false);


        }
    }

    /**
     * Adds a new fragment for the URL into the web container. commit is asynchronous, so the
     * fragment attaches on a later frame.
     */
    public final void showWebFragment(String url) {
        //加载H5
        webFragment = JSWebFragment.newInstance(url);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.web, webFragment).commit();
    }

    /**
     * Does nothing when no fragment is held, so closing twice is harmless.
     */
    public final void removeWebFragment() {
        if (webFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(webFragment).commit();
            webFragment = null;
        }
    }

    /**
     * Slides the lock icon in from 74 dp to the left over 500 ms. fillAfter holds the end frame,
     * and clearAnimation at the end drops the transform so only the real view position and
     * visibility remain.
     */
    public final void animateLockIn() {
        lockIv.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, -DisplayUtils.dipToPx(74), Animation.ABSOLUTE, DisplayUtils.dipToPx(0),
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lockIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lockIv.startAnimation(animation);
    }

    /**
     * Mirror of animateLockIn: slides 74 dp to the left over 500 ms, with the default
     * interpolator. Visibility is set by the caller right after starting it.
     */
    public final void animateLockOut() {
        lockIv.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, DisplayUtils.dipToPx(0), Animation.ABSOLUTE, -DisplayUtils.dipToPx(74), Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lockIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lockIv.startAnimation(animation);
    }

    /**
     * Plays an XML animation on a view and clears it at the end, so the final state depends only
     * on the visibility the caller sets.
     */
    public final void animateView(View view, int resID) {
        view.clearAnimation();
        Animation animInImpl = AnimationUtils.loadAnimation(this, resID);
        animInImpl.setFillAfter(true);
        animInImpl.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animInImpl);
    }

    /**
     * Called with rosterExpanded. With true, the toggle icon moves from -rosterHeight to 0 over
     * 300 ms, ends with the up arrow, and the panel plays the shrink-in animation. With false, the
     * icon moves up by rosterHeight, ends with the down arrow, and the panel plays the expand
     * animation.
     */
    public final void animateRoster(boolean shrinkIn) {
        if (shrinkIn) {
            ObjectAnimator positionAnim = ObjectAnimator.ofFloat(liveRosterShrinkExpandIv, "translationY", -rosterHeight, 0).setDuration(300);
            positionAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    liveRosterShrinkExpandIv.setBackgroundResource(R.drawable.live_control_roster_up);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            positionAnim.start();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_roster_shrink_in);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            liveRosterCL.startAnimation(animation);
        } else {
            ObjectAnimator positionAnim = ObjectAnimator.ofFloat(liveRosterShrinkExpandIv, "translationY", 0, -rosterHeight).setDuration(300);
            positionAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    liveRosterShrinkExpandIv.setBackgroundResource(R.drawable.live_control_roster_down);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            positionAnim.start();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_roster_shrink_expand);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            liveRosterCL.startAnimation(animation);
        }
    }

    /**
     * Rewrites the main background view's constraints for the non-full-screen modes, in four
     * cases: roster expanded or collapsed, each with or without shared content. It also resets the
     * root background that full screen turns black.
     */
    public final void updateLayout() {
        rootView.setBackgroundResource(R.drawable.center_bg);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) liveMainBgView.getLayoutParams();
        ConstraintLayout.LayoutParams smallLayoutParams = (ConstraintLayout.LayoutParams) liveSmallView.getLayoutParams();
        // Expanded roster: the main area sits below the roster panel. With content it starts after
        // the manage icon and the small tile is placed before the control view; without content it
        // is centred between the parent edges.
        if (rosterExpanded) {

            if (hasVideoContent) {
                liveSmallView.setVisibility(View.VISIBLE);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToBottom = R.id.live_roster_cl;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToEnd = R.id.live_manage_iv;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                // Width is a share of the parent and "h,16:9" derives the height from it. For
                // example, on a 1000 px wide parent the area is 570 px wide and about 321 px tall.
                layoutParams.matchConstraintPercentWidth = 0.57f;
                layoutParams.dimensionRatio = "h,16:9";

                layoutParams.setMarginStart(0);
                layoutParams.topMargin = DisplayUtils.dipToPx(10);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(10);

                smallLayoutParams.endToStart = R.id.live_control_view;
                smallLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                liveSmallView.setLayoutParams(smallLayoutParams);
            } else {
                liveSmallView.setVisibility(View.GONE);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToBottom = R.id.live_roster_cl;

                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.matchConstraintPercentWidth = 0.59F;
                layoutParams.dimensionRatio = "h,16:9";
                layoutParams.setMarginStart(0);
                layoutParams.topMargin = DisplayUtils.dipToPx(10);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(10);
            }
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            liveMainBgView.setLayoutParams(layoutParams);

        } else {
            // Collapsed roster with content: width stays at 57%, margins grow to 50 dp, and the
            // small tile is pinned to the right of the main area and aligned to its top and
            // bottom.
            if (hasVideoContent) { //内容模式
                liveSmallView.setVisibility(View.VISIBLE);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = R.id.live_roster_cl;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToEnd = R.id.live_manage_iv;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.matchConstraintPercentWidth = 0.57f;
                layoutParams.dimensionRatio = "h,16:9";
                layoutParams.setMarginStart(0);
                layoutParams.topMargin = DisplayUtils.dipToPx(50);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(50);

                smallLayoutParams.topToTop = R.id.live_main_bg_view;
                smallLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.startToEnd = R.id.live_main_bg_view;
                smallLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.bottomToBottom = R.id.live_main_bg_view;
                smallLayoutParams.endToStart = R.id.live_control_view;
                smallLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                liveSmallView.setLayoutParams(smallLayoutParams);

            } else {
                // Collapsed roster without content: the main area is centred at 73% width, 30 dp
                // from the top and 10 dp from the bottom; on a 1000 px wide parent that is 730 x
                // about 411 px.
                liveSmallView.setVisibility(View.GONE);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

                layoutParams.matchConstraintPercentWidth = 0.73F;
                layoutParams.dimensionRatio = "h,16:9";
                layoutParams.setMarginStart(0);
                layoutParams.topMargin = DisplayUtils.dipToPx(30);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(10);
            }

            liveMainBgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies or leaves full screen. Entering hides the manage, control, end and roster-toggle
     * views and collapses the roster. Leaving restores those views and hands back to updateLayout.
     */
    public final void updateFullScreenLayout() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) liveMainBgView.getLayoutParams();
        ConstraintLayout.LayoutParams smallLayoutParams = (ConstraintLayout.LayoutParams) liveSmallView.getLayoutParams();
        if (fullScreen) { // 折叠
            liveManageIv.setVisibility(View.GONE);
            liveControlView.setVisibility(View.GONE);
            liveEndIv.setVisibility(View.GONE);
            liveRosterShrinkExpandIv.setVisibility(View.GONE);
            // The roster is collapsed both in state and visually, so that leaving full screen
            // later can expand it again from a known state.
            rosterExpanded = false;
            animateRoster(false);

            if (hasVideoContent) {
                liveSmallView.setVisibility(View.VISIBLE);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                // With content, the main area takes 90% of the parent height with a 40 dp start
                // margin, and the small tile sits to its right against the parent's end edge.
                layoutParams.matchConstraintPercentHeight = 0.9F;
                layoutParams.setMarginStart(DisplayUtils.dipToPx(40));
                layoutParams.topMargin = DisplayUtils.dipToPx(0);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(0);
                liveMainBgView.setLayoutParams(layoutParams);
                smallLayoutParams.topToTop = R.id.live_main_bg_view;
                smallLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.startToEnd = R.id.live_main_bg_view;
                smallLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.bottomToBottom = R.id.live_main_bg_view;
                smallLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                smallLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

                liveSmallView.setLayoutParams(smallLayoutParams);
            } else {
                liveSmallView.setVisibility(View.GONE);
                // Width and height are set to 0 (match constraint) so the percent values and ratio
                // below take effect.
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                // 大屏时高度占比 0.9
                if (DisplayUtils.isLargeScreen(this)) {
                    layoutParams.matchConstraintPercentHeight = 0.9F;
                } else {
                    layoutParams.matchConstraintPercentHeight = 1F;
                }
                layoutParams.matchConstraintPercentWidth = 1f;

                layoutParams.topMargin = DisplayUtils.dipToPx(0);
                layoutParams.bottomMargin = DisplayUtils.dipToPx(0);
                layoutParams.setMarginStart(0);
                // "w,16:9" derives the width from the height. For example, on a 720 px tall parent
                // the height is 720 px on a normal screen and 648 px on a large one, with width
                // following the ratio.
                layoutParams.dimensionRatio = "w,16:9";

                liveMainBgView.setLayoutParams(layoutParams);
                // A black root background fills any space around the video; updateLayout sets the
                // normal background again.
                rootView.setBackgroundColor(getColor(R.color.black));

            }

        } else {
            // 展开
            liveManageIv.setVisibility(View.VISIBLE);
            liveControlView.setVisibility(View.VISIBLE);
            liveEndIv.setVisibility(View.VISIBLE);
            liveRosterShrinkExpandIv.setVisibility(View.VISIBLE);
            // Leaving full screen always expands the roster, whatever its state was before.
            rosterExpanded = true;
            updateLayout();
            animateRoster(rosterExpanded);
        }
    }

    /**
     * When the scheduled start is more than ten minutes ahead, a plain leave dialog is shown.
     * Otherwise the mute state is queried, and setMuted picks between the leave dialog and the
     * evaluation dialog. For example, a start 15 minutes ahead gives 900000 > 600000, so the
     * dialog is shown; a start already past gives a negative difference, so the query runs.
     */
    public final void onExitClicked() {
        //判断,如果超过10分钟
        if (callBean.schedulerStartTime - System.currentTimeMillis() > 10 * 60 * 1000) {
            showLeaveDialog();
        } else {
            presenter.queryMuteState(callBean.lessonId);
        }
    }

    @Override
    public void setMuted(boolean leaveDirectly) {
        if (leaveDirectly) {
            showLeaveDialog();
        } else {
            showEvaluationDialog();
        }
    }

    @Override
    public void onStart() {
        // The camera is released and then requested again so that it is taken back after the
        // activity returns to the foreground.
        super.onStart();
        if (mediaHelper != null) {
            mediaHelper.reset();
        }
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().requestCamera();
    }

    @Override
    public void onPause() {
        // Current states are saved before both are muted, so a pause always turns mic and camera
        // off and onResume can restore what the user had.
        micEnabledOnPause = !micMuted;
        cameraEnabledOnPause = !cameraMuted;
        setMicMuted(true);
        setCameraMuted(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Speaker output is re-enabled where allowed, mic and camera are restored from the pause
        // snapshot, and the SDK orientation is set again.
        super.onResume();

        if (communicationAudioManager != null) {
            communicationAudioManager.enableSpeakerIfAllowed();
        }

        setMicMuted(!micEnabledOnPause);
        setCameraMuted(!cameraEnabledOnPause);
        NemoSDK.getInstance().setOrientation(3);
    }

    @Override
    public void onStop() {
        // mediaHelper is released when the activity is no longer visible and reset again in
        // onStart.
        super.onStop();
        if (mediaHelper != null) {
            mediaHelper.release();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before each audio manager is released. The SDK hangs up, drops its
        // layout, listener and camera, the persistent service stops, and the MQTT listener is
        // removed before the helper is released.
        if (communicationAudioManager != null) {
            communicationAudioManager.removeListener(communicationAudioListener);
            communicationAudioManager.release();
        }

        if (mediaAudioManager != null) {
            mediaAudioManager.removeListener(mediaAudioListener);
            mediaAudioManager.release();
        }

        NemoSDK.getInstance().hangup();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().releaseCamera();

        XyPersistService.stop(this);
        cylaFenMainView.hideLabel();

        MqttHelper.getInstance().removeListener(this);
        MqttHelper.getInstance().release();
        super.onDestroy();
    }

    /**
     * Flips the camera mute, applies it to the SDK and swaps the button icon.
     */
    public final void toggleCamera() {
        cameraMuted = !cameraMuted;
        NemoSDK.getInstance().setVideoMute(cameraMuted);
        liveCameraIv.setImageResource(cameraMuted ? R.drawable.live_camera_close_bg : R.drawable.live_camera_open_bg);
    }

    /**
     * Sets an explicit state instead of toggling; used by onPause and onResume.
     */
    public final void setCameraMuted(boolean mute) {
        cameraMuted = mute;
        NemoSDK.getInstance().setVideoMute(cameraMuted);
        liveCameraIv.setImageResource(cameraMuted ? R.drawable.live_camera_close_bg : R.drawable.live_camera_open_bg);
    }

    /**
     * Flips the mic and mirrors it on the local cell. When the user has a seat it is also mirrored
     * on the seated view, and then the SDK and the button icon are updated.
     */
    public final void toggleMic() {
        micMuted = !micMuted;
        liveTopScrollView.getLocalVideoView().getVideoCell().setMuteAudio(micMuted);

        if (isSelfArranged()) {
            liveTopScrollView.setLocalMicWhenFront(micMuted);
        }

        NemoSDK.getInstance().enableMic(micMuted, true);
        liveMicIv.setImageResource(micMuted ? R.drawable.live_mic_close_bg : R.drawable.live_mic_open_bg);
    }

    /**
     * Explicit mic state used by lifecycle and meeting-control callbacks. Unlike toggleMic it does
     * not update the seated front view.
     */
    public final void setMicMuted(boolean mute) {
        micMuted = mute;
        liveTopScrollView.getLocalVideoView().getVideoCell().setMuteAudio(micMuted);
        NemoSDK.getInstance().enableMic(micMuted, true);
        liveMicIv.setImageResource(micMuted ? R.drawable.live_mic_close_bg : R.drawable.live_mic_open_bg);
    }

    /**
     * Does nothing outside full screen. With showNow true it toggles the lock icon and exit
     * button; with false it always hides them.
     */
    public final void showControls(boolean showNow) {
        if (!fullScreen) return;
        if (showNow) {
            // On showing, the exit button appears only when unlocked, so a locked screen offers
            // only the lock icon.
            lockVisible = !lockVisible;
            if (lockVisible) {
                animateLockIn();
                lockIv.setVisibility(View.VISIBLE);
                if (!screenLocked) {
                    animateView(cancelFullScreenLL, R.anim.live_full_screen_button_in);
                    cancelFullScreenLL.setVisibility(View.VISIBLE);
                }
                // Starts the 2000 ms auto-hide; tapping again earlier hides the controls and
                // cancels it.
                handler.postDelayed(hideLockTask, 2000L);
            } else {
                animateLockOut();
                lockIv.setVisibility(View.GONE);
                if (!screenLocked) {
                    animateView(cancelFullScreenLL, R.anim.live_full_screen_button_out);
                }
                cancelFullScreenLL.setVisibility(View.GONE);

                // Removing the pending task keeps a stale hide from toggling the controls back on
                // after a manual hide.
                handler.removeCallbacks(hideLockTask);
            }
        } else {
            // Forced hide; lockVisible is reset so the next showControls(true) shows the controls.
            lockVisible = false;
            animateLockOut();
            lockIv.setVisibility(View.GONE);
            if (!screenLocked) {
                animateView(cancelFullScreenLL, R.anim.live_full_screen_button_out);
            }
            cancelFullScreenLL.setVisibility(View.GONE);
            handler.removeCallbacks(hideLockTask);
        }
    }

    ///////////////////////  LiveRoomView ///////////////////////
    @Override
    public void onTeacherAbsent() {
        // One-time setup guarded by initialized, which showMeetingInfo also sets. Whichever of the
        // two runs first sets the local participant, builds the seat manager and requests the
        // recording URI, using the ids in callBean.
        if (!initialized) {
            presenter.setLocalParticipant(callBean.participantId, callBean.localParticipantUri);
            presenter.initSeatManager(callBean.participantId, callBean.localParticipantUri);
            NemoSDK.getInstance().getRecordingUri(callBean.meetingNumber);
            initialized = true;
        }
    }

    @Override
    public void disconnect() {
        // Any open H5 page is closed, moving the main video back to its container.
        if (webFrameLayout.getVisibility() == View.VISIBLE) {
            setWebVisible(false, "");
        }
    }

    @Override
    public void showNetworkState(int networkState) {
        // The incoming value is passed to the presenter as the local participant id, together with
        // the stored local URI, and the student videos are then refreshed or rearranged.
        Log.d(TAG, "onMainVideoAdd = " + networkState);
        presenter.setLocalParticipant(networkState, callBean.localParticipantUri);
        if (arrangeSeats.size() == 0) {
            presenter.refreshStudentVideo();
        } else {
            presenter.arrangeSeats(liveTopScrollView.getVideoParticipantIdList(), arrangeSeats);
        }
    }

    @Override
    public void showCount(int count) {
        // The main view shows its placeholder and the local identity is cleared to -1 and an empty
        // URI, both in callBean and in the presenter and seat manager.
        Log.d(TAG, "onMainVideoDelete = " + count);
        cylaFenMainView.showPlaceholder();
        callBean.participantId = -1;
        callBean.localParticipantUri = "";
        presenter.setLocalParticipant(-1, "");
        presenter.initSeatManager(callBean.participantId, callBean.localParticipantUri);

    }

    @Override
    public void showVideos(List<VideoInfo> videoStreamInfos, boolean hasContent) {
        // The caller's list is modified in place: the content stream and then the local stream are
        // removed before the rest goes to the top strip.
        presenter.loadMeetingInfo(callBean.meetingNumber, callBean.lessonId);
        Log.d(TAG, "--------- videoInfos size = " + videoStreamInfos.size());
        Log.d(TAG, "hasVideoContent = " + hasContent);
        for (int i = 0; i < videoStreamInfos.size(); i++) {
            Log.d(TAG, "video info = " + videoStreamInfos.get(i).toString());
        }
        Log.d(TAG, "-----------------");
        //内容变化
        if (hasVideoContent != hasContent) {
            // A change in content presence relayouts using whichever mode is active, full screen
            // or normal.
            hasVideoContent = hasContent;
            if (fullScreen) {
                updateFullScreenLayout();
            } else {
                updateLayout();
            }
        }
        //先处理主视频
        for (int i = 0; i < videoStreamInfos.size(); i++) {
            VideoInfo videoStreamInfo = videoStreamInfos.get(i);
            // Only the first content stream goes to the main view; the break right after the
            // removal keeps the shifted indices from being read.
            if (videoStreamInfo.isContent()) {
                cylaFenMainView.setMainVideoInfo(videoStreamInfo);
                videoStreamInfos.remove(i);
                break;
            }
        }

        // With content on screen, the local camera goes to the small tile; without content, it
        // takes the main view.
        if (hasContent) {
            //视频流小图处理,本地视频显示
            for (int i = 0; i < videoStreamInfos.size(); i++) {
                VideoInfo videoStreamInfo = videoStreamInfos.get(i);
                if (!videoStreamInfo.isContent()) {
                    // The local stream is matched either by participant id or by alias compared
                    // case-insensitively with the local URI, so it is still found when one of the
                    // two is stale.
                    if (videoStreamInfo.getParticipantId() == callBean.participantId || videoStreamInfo.getRemoteAlias().equalsIgnoreCase(callBean.localParticipantUri)) {
                        cylaFenMainSmallView.setVideoInfo(videoStreamInfo);
                        videoStreamInfos.remove(i);
                        break;
                    }
                }
            }
        } else {
            //主画面本地视频显示
            for (int i = 0; i < videoStreamInfos.size(); i++) {
                VideoInfo videoStreamInfo = videoStreamInfos.get(i);
                if (!videoStreamInfo.isContent()) {
                    if (videoStreamInfo.getParticipantId() == callBean.participantId || videoStreamInfo.getRemoteAlias().equalsIgnoreCase(callBean.localParticipantUri)) {
                        cylaFenMainView.setMainVideoInfo(videoStreamInfo);
                        videoStreamInfos.remove(i);
                        break;
                    }
                }
            }
        }

        List<VideoInfo> studentVideoInfoListCache = new ArrayList<>();
        // With no seats, every remaining stream goes to the strip; otherwise only streams whose id
        // or remote name matches a seat are kept. For example, streams S1, S2 and S3 with one seat
        // for S2 leave only S2.
        if (arrangeSeats.size() == 0) {
            studentVideoInfoListCache.addAll(videoStreamInfos);
        } else {
            for (int i = 0; i < videoStreamInfos.size(); i++) {
                for (int j = 0; j < arrangeSeats.size(); j++) {
                    if (videoStreamInfos.get(i).getParticipantId() == Integer.parseInt(arrangeSeats.get(j).getParticipantId()) || videoStreamInfos.get(i).getRemoteName().equals(arrangeSeats.get(j).getParticipantNickName())) {
                        studentVideoInfoListCache.add(videoStreamInfos.get(i));
                    }
                }
            }
        }
        // Seat mode is enabled exactly when seats exist. The second argument is 0 when the local
        // user holds a seat and -1 otherwise.
        List<VideoInfo> studentVideoInfoList = new ArrayList<>(studentVideoInfoListCache);
        boolean enable = arrangeSeats.size() > 0;
        Log.d(TAG, "studentVideoInfoList size = " + studentVideoInfoList.size());
        if (isSelfArranged()) {
            liveTopScrollView.setVideoList(studentVideoInfoList, 0, enable);
        } else {
            liveTopScrollView.setVideoList(studentVideoInfoList, -1, enable);
        }
    }

    @Override
    public void showNotice(String reason) {
        // Every reason ends the activity. STATUS_OK finishes without a message, and unknown
        // reasons are shown as received.
        if ("CANCEL".equals(reason)) {
            showMessage(getString(R.string.cancel_by_other_device));
        } else if ("BUSY".equals(reason)) {
            showMessage(getString(R.string.device_busy));
        } else if ("STATUS_OK".equals(reason)) {

        } else if ("MEETING_LOCKED".equals(reason)) {
            showMessage(getString(R.string.meeting_locked));
        } else {
            showMessage(reason);
        }
        finish();
    }

    @Override
    public void showMessage(int type, String message) {
        // The message is only logged; any call shows the kick-out dialog, whose confirm button
        // finishes the activity.
        Log.d(TAG, "showKickout reason = " + message);
        showKickoutDialog();
    }

    @Override
    public void showLoading(String role, boolean isMuteIsDisabled, String chairmanUri) {
        Log.d(TAG, "showConfMgmtStateChanged operation = " + role + " isMuteIsDisabled = " + isMuteIsDisabled + " chairmanUri = " + chairmanUri);
        // Meeting-control operations "mute" and "unmute" set the local mic, compared
        // case-insensitively; other operations are only logged.
        if ("mute".equalsIgnoreCase(role)) {
            setMicMuted(true);
        } else if ("unmute".equalsIgnoreCase(role)) {
            setMicMuted(false);
        }
    }

    @Override
    public void updateHands(List<Integer> participantIds) {
        // Each listed id currently in the strip has its view emptied and is removed from the id
        // list; then the strip is refreshed or rearranged.
        Log.d(TAG, "onDeleteRoster = " + participantIds.size());
        for (int i = 0; i < participantIds.size(); i++) {
            Log.d(TAG, "onDeleteRoster id = " + String.valueOf(participantIds.get(i)));
            for (int j = 0; j < liveTopScrollView.getVideoParticipantIdList().size(); j++) {
                if (participantIds.get(i).equals(liveTopScrollView.getVideoParticipantIdList().get(j))) {
                    CylaFenTopView cylaFenTopView = liveTopScrollView.findVideoViewByParticipantId(participantIds.get(i));
                    if (cylaFenTopView != null) {
                        cylaFenTopView.showEmpty();
                        // The element is an Integer, so remove(Object) deletes by value rather
                        // than by index.
                        liveTopScrollView.getVideoParticipantIdList().remove(participantIds.get(i));
                        // After a removal the next element moves into slot j, so j steps back to
                        // examine it on the next pass.
                        j--;
                    }
                }
            }
        }
        if (arrangeSeats.size() == 0) {
            presenter.refreshStudentVideo();
        } else {
            presenter.arrangeSeats(liveTopScrollView.getVideoParticipantIdList(), arrangeSeats);
        }
    }

    @Override
    public void updateParticipants(List<Integer> participantIds) {
        Log.d(TAG, "onAddedRoster = " + participantIds.size());
        // New ids are appended to the strip list, stopping as soon as the list reaches three
        // entries.
        for (int i = 0; i < participantIds.size(); i++) {
            liveTopScrollView.getVideoParticipantIdList().add(participantIds.get(i));
            if (liveTopScrollView.getVideoParticipantIdList().size() == 3) {
                break;
            }
        }
        if (arrangeSeats.size() == 0) {
            presenter.refreshStudentVideo();
        } else {
            presenter.arrangeSeats(liveTopScrollView.getVideoParticipantIdList(), arrangeSeats);
        }
    }

    @Override
    public void updateRoster(int totalNumber, RosterWrapper rosterWrapper) {
        Log.d(TAG, "totalNumber = " + totalNumber);
        // The roster list is handed to the presenter and each entry is logged; the total is only
        // logged.
        List<Roster> rosterList = rosterWrapper.getRosters();
        presenter.updateRoster(rosterList);
        for (int i = 0; i < rosterList.size(); i++) {
            Log.d(TAG, "roster = " + rosterList.get(i).toString());
        }
    }

    @Override
    public void updateStudent(CylaFenStudentBean cylaFenStudentBean, int participantId) {
        // Finds the device of the given participant, skipping entries with an empty id before
        // parsing. A mute status of 1 leads to an unmute request, and any other status to a mute
        // request, so the call toggles that device.
        List<CylaFenStudentBean.DeviceStatusBean> deviceStatusBeanList = cylaFenStudentBean.getDeviceStatusList();
        for (CylaFenStudentBean.DeviceStatusBean deviceStatusBean : deviceStatusBeanList) {
            String cacheParticipantId = deviceStatusBean.getDevice().getParticipantId();
            if (!TextUtils.isEmpty(cacheParticipantId) && Integer.parseInt(cacheParticipantId) == participantId) {
                String externalUserId = deviceStatusBean.getDevice().getExternalUserId();
                String deviceId = deviceStatusBean.getDevice().getId();
                String participant = deviceStatusBean.getDevice().getParticipantId();
                String participantNumber = deviceStatusBean.getDevice().getParticipantNumber();
                int type = deviceStatusBean.getDevice().getType();
                if (deviceStatusBean.getMuteStatus() == 1) {
                    presenter.unmuteDevice(callBean.meetingNumber, externalUserId, deviceId, participant, participantNumber, type);
                } else {
                    presenter.muteDevice(callBean.meetingNumber, externalUserId, deviceId, participant, participantNumber, type);
                }

            }
        }
    }

    @Override
    public void showMeetingInfo(XyMeetingInfoBean xyMeetingInfoBean) {
        //展示XY会议信息
        Log.d(TAG, "mainImage = " + xyMeetingInfoBean.getMainImage() + " pid = " + xyMeetingInfoBean.getParticipantId());
        // The participant id is parsed at once, so a non-numeric id throws here. The present count
        // is refreshed, and the seat list is replaced only when the info carries one.
        String newMainImage = xyMeetingInfoBean.getMainImage();
        int newParticipantId = Integer.parseInt(xyMeetingInfoBean.getParticipantId());
        liveCurrentCountTv.setText(String.valueOf(xyMeetingInfoBean.getPresentNumbers()));
        if (xyMeetingInfoBean.getArrangeSeatList() != null) {
            arrangeSeats.clear();
            arrangeSeats.addAll(xyMeetingInfoBean.getArrangeSeatList());
        }
        // First run: a non-empty main image with an id other than -1 becomes the local identity.
        // Otherwise the intent values are used. Either way setup happens once, shared with
        // onTeacherAbsent.
        if (!initialized) {
            if (!TextUtils.isEmpty(newMainImage) && newParticipantId != -1) {
                presenter.setLocalParticipant(Integer.parseInt(xyMeetingInfoBean.getParticipantId()), xyMeetingInfoBean.getMainImage());
                presenter.initSeatManager(Integer.parseInt(xyMeetingInfoBean.getParticipantId()), xyMeetingInfoBean.getMainImage());
                callBean.localParticipantUri = xyMeetingInfoBean.getMainImage();
                callBean.participantId = Integer.parseInt(xyMeetingInfoBean.getParticipantId());
            } else {
                presenter.setLocalParticipant(callBean.participantId, callBean.localParticipantUri);
                presenter.initSeatManager(callBean.participantId, callBean.localParticipantUri);
            }
            NemoSDK.getInstance().getRecordingUri(callBean.meetingNumber);
            initialized = true;
        } else {
            List<Integer> currentSeatIDs = new ArrayList<>();
            for (ArrangeSeatBean bean : arrangeSeats) {
                if (!isLocalUser(bean.getParticipantUserId())) {
                    currentSeatIDs.add(Integer.parseInt(bean.getParticipantId()));
                }
            }

            // Later runs update the local identity only when both the id and the URI differ from
            // the stored ones. For example, stored id 5 with URI a and new id 7 with URI a leaves
            // everything unchanged.
            if (Integer.parseInt(xyMeetingInfoBean.getParticipantId()) != callBean.participantId
                    && !xyMeetingInfoBean.getMainImage().equalsIgnoreCase(callBean.localParticipantUri)) {
                //本地视频信息变化
                if (currentSeatIDs.contains(Integer.parseInt(xyMeetingInfoBean.getParticipantId()))) {
                    for (Integer id : currentSeatIDs) {
                        if (id == Integer.parseInt(xyMeetingInfoBean.getParticipantId())) {
                            currentSeatIDs.remove(id);
                            break;
                        }
                    }
                }

                // callBean is updated before the presenter calls so that later showVideos matching
                // uses the new identity.
                callBean.localParticipantUri = xyMeetingInfoBean.getMainImage();
                callBean.participantId = Integer.parseInt(xyMeetingInfoBean.getParticipantId());
                presenter.setLocalParticipant(callBean.participantId, callBean.localParticipantUri);
                presenter.initSeatManager(callBean.participantId, callBean.localParticipantUri);

                List<Roster> cacheRosters = new ArrayList<>();
                for (ArrangeSeatBean bean : arrangeSeats) {
                    if (!isLocalUser(bean.getParticipantUserId())) {
                        Roster cacheRoster = new Roster();
                        cacheRoster.setParticipantId(Integer.parseInt(bean.getParticipantId()));
                        cacheRoster.setDeviceAlias(bean.getParticipantNickName());
                        cacheRosters.add(cacheRoster);
                    }
                }

                // After an identity change the strip is refreshed or rearranged with the current
                // seats.
                if (arrangeSeats.size() == 0) {
                    presenter.refreshStudentVideo();
                } else {
                    presenter.arrangeSeats(liveTopScrollView.getVideoParticipantIdList(), arrangeSeats);
                }
            }
        }
    }

    public final boolean isLocalUser(String participanUserId) {
        // Compares the session user id with the given id, ignoring case.
        return UserSession.getUserId().equalsIgnoreCase(participanUserId);
    }

    public final boolean isStudent() {
        // Any role other than teacher, including a missing role, counts as a student, since
        // equalsIgnoreCase returns false for null.
        return !"teacher".equalsIgnoreCase(UserSession.getRoleCode());
    }

    public final boolean isSelfArranged() {
        // True when any seat belongs to the session user; an empty seat list gives false.
        for (ArrangeSeatBean bean : arrangeSeats) {
            if (UserSession.getUserId().equalsIgnoreCase(bean.getParticipantUserId())) {
                return true;
            }
        }
        return false;
    }

    public final void showEvaluationDialog() {
        // The lesson id must parse as a long. The dialog cannot be cancelled, so the activity
        // closes only through its finish callback.
        EvaluationDialogFragment dialogFragment = EvaluationDialogFragment.Companion.newInstance(Long.parseLong(callBean.lessonId), true);
        dialogFragment.setListener(new EvaluationDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                CylaFenActivity.this.finish();
            }
        });
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    public final void showKickoutDialog() {
        // Single-button dialog; confirming finishes the activity.
        MessageDialog.Builder builder = new MessageDialog.Builder(CylaFenActivity.this);
        builder.setTitle(getResources().getString(R.string.remindtitle));
        builder.setMessage(getString(R.string.kickout));
        builder.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CylaFenActivity.this.finish();
            }
        });
        builder.build().show();
    }

    public final void showLeaveDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(CylaFenActivity.this);
        builder.setTitle(getResources().getString(R.string.remindtitle));
        builder.setMessage(getString(R.string.leave_class));
        // Cancel just dismisses the dialog; confirm finishes the activity.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CylaFenActivity.this.finish();
            }
        });
        builder.build().show();
    }

    public final void showStudentList() {

        // The fragment gets the meeting number, lesson id and student flag; the same dialog serves
        // students and the teacher's manage panel.
        CylaFenStudentFragment cylaFenStudentFragment = CylaFenStudentFragment.Companion.newInstance(callBean.meetingNumber, callBean.lessonId, isStudent());
        cylaFenStudentFragment.show(getSupportFragmentManager(), "CylaFenStudentFragment");
    }

    public final void showTrophy() {
        if (viewTrophy != null) {
            // The session is initialised before reading names. The nickname is preferred and the
            // user name is used when it is empty. The view appears at once and the animation
            // starts one second later through the shared handler.
            UserSession.init();
            String userName = !TextUtils.isEmpty(UserSession.getNickName()) ? UserSession.getNickName() : UserSession.getUserName();
            viewTrophy.setVisibility(View.VISIBLE);
            String finalUserName = userName;
            handler.postDelayed(() -> viewTrophy.showTrophy(finalUserName), 1000);
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onClassEnd() {

    }

    @Override
    public void onLiveStarted() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onStatusChanged(int state) {
        // The state is only logged.
        Log.d(TAG, "showVideoStatusChange = " + state);
    }

    @Override
    public void onVolumeChanged(int volume) {
        Log.d(TAG, "showNetLevel = " + volume);
        // A value of exactly 1 shows the check-your-network message; other values are only logged.
        if (volume == 1) {
            showMessage(getString(R.string.please_check_your_network));
        }
    }
}
