/*
 * Shows one live video cell inside a rounded container with a course label, and switches between
 * an embedded windowed mode and a full-screen mode. setVideoInfo creates or reuses an RTVideoCell
 * and attaches it. setFullScreenEnable moves rootLayout between this view and the activity's
 * content view, resizes the cell to 16:9 and resets the controls. A tap fades the label in
 * windowed mode and shows or auto-hides the lock controls in full screen; in full screen, vertical
 * swipes change stream volume on the right half and window brightness on the left. The flags
 * fullScreen, screenLocked and controlsVisible carry the shared state, while two handlers drive
 * the 1500 ms auto-hide and the repeating showLockRunnable.
 */
package cn.com.beltalor.ailearn.cylafen.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.log.L;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.LogUtil;
import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.VideoInfo;

import app.lib.core.live.volume.VolumeController;

import app.util.AppUtils;

public class XyMainLiveView extends LinearLayout implements View.OnClickListener {


    private static final String TAG = "XyMainLiveView";
    public Context context;
    public Activity activity;

    public String courseName;
    public TextView courseNameView;
    public ViewGroup fullScreenContainer;
    public FrameLayout rootLayout;

    /**
     * Handler() binds to the looper of the thread that builds the view, so hideRunnable and
     * showLockRunnable run on that thread.
     */
    public Handler hideHandler = new Handler();

    public boolean fullScreen = false;
    public LinearLayout labelLayout;
    public LinearLayout lockLayout;
    /**
     * While true, showLockLayout and hideLockLayout leave lockLayout alone and handleBackPress
     * consumes back presses.
     */
    public boolean screenLocked = false;
    public RTVideoCell videoCell;
    public ImageView fullScreenButton;
    public ImageView lockButton;
    public VideoInfo videoInfo;
    public ViewGroup videoContainer;
    /**
     * Starts true, is not touched by the windowed setup in bindViews, and is reset to false on
     * entering full screen.
     */
    public boolean controlsVisible = true;
    public Handler showHandler = new Handler();
    public XyVerticalVolumeBar volumeBar;
    public GestureHandler gestureHandler;
    public GestureDetector gestureDetector;
    /**
     * Created lazily by GestureHandler on first use, on STREAM_MUSIC.
     */
    public VolumeController volumeController;

    public RTVideoCell getVideoCell() {
        return videoCell;
    }

    public XyMainLiveView(Context context) {
        super(context);
        init(context, null);
    }

    public XyMainLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XyMainLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: context and activity are stored before bindViews, because bindViews converts
     * dp with context and ends in moveRootLayout, which dereferences activity.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        activity = AppUtils.getActivity(context);
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.cylafen_layout_XyMainLiveView, this, true);
        bindViews(layoutView);
        gestureHandler = new GestureHandler();
        gestureDetector = new GestureDetector(context, gestureHandler);
    }

    public final void bindViews(View layoutView) {
        rootLayout = findViewById(R.id.cylafen_root_layout);
        labelLayout = findViewById(R.id.cylafen_label_layout);
        courseNameView = findViewById(R.id.cylafen_course_name);
        fullScreenContainer = findViewById(R.id.full_screen_container);
        videoContainer = findViewById(R.id.video_layout);
        lockLayout = findViewById(R.id.cylafen_lock_button_layout);
        fullScreenButton = findViewById(R.id.cylafen_full_screen);
        volumeBar = findViewById(R.id.cylafen_volume_bar);
        lockButton = findViewById(R.id.cylafen_lock);
        // When called from a constructor, courseName is still null, so the label shows no text
        // until setCourseName.
        courseNameView.setText(courseName);
        // 18 dp corner radius with no inset; clipping to the outline rounds whatever the container
        // draws, including the video cell.
        videoContainer.setOutlineProvider(new RoundRectOutlineProvider(DisplayUtils.dpToPx(context, 18), 0));
        videoContainer.setClipToOutline(true);
        videoContainer.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        // Applies the windowed setup once at construction, which also re-adds rootLayout under
        // this view with MATCH_PARENT parameters.
        setFullScreenEnable(false);
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    private Window getActivityWindow() {
        if (context != null && context instanceof Activity) {
            return ((Activity) context).getWindow();
        }
        return null;
    }

    /**
     * Posted 1500 ms after the lock button is shown or clicked; cancelled by hideControls,
     * setFullScreenEnable(false) and lock clicks.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
            hideLockLayout();
            controlsVisible = false;
        }
    };

    public final void scheduleShowLock(boolean delay) {
        // Cancelling first keeps at most one showLockRunnable queued; with delay false the call
        // only stops the loop.
        showHandler.removeCallbacks(showLockRunnable);
        if (delay) {
            showHandler.postDelayed(showLockRunnable, 66);
        }
    }

    // Re-posts itself every 66 ms while the video cell is shown.
    public Runnable showLockRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoCell != null) {
                videoCell.showLockButton();
            }
            scheduleShowLock(true);
        }
    };

    public final void hideControls() {
        // Cancels the pending auto-hide, then hides the lock button and plays the slide-out, with
        // the same result in either lock state.
        hideHandler.removeCallbacks(hideRunnable);
        if (screenLocked) {
            lockButton.setVisibility(GONE);
            slideOutLock();
        } else {
            lockButton.setVisibility(GONE);
            slideOutLock();
        }
    }

    public final void hideLockLayout() {
        // While locked, lockLayout keeps the GONE state set by the lock click.
        if (!screenLocked) {
            lockLayout.setVisibility(GONE);
            playAnimation(lockLayout, R.anim.exit_alpha);
        }
    }

    /**
     * Fades labelLayout over 500 ms; visibility changes at once, and fillAfter holds the end alpha
     * of the fade.
     */
    private void setLabelVisibleInAnim(boolean visible) {
        if (!visible) {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            labelLayout.startAnimation(anim);
            labelLayout.setVisibility(GONE);
        } else {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(500);
            anim.setFillAfter(true);
            labelLayout.startAnimation(anim);
            labelLayout.setVisibility(VISIBLE);
        }
    }

    public final void slideInLock() {
        // Clearing first drops any slide still running, so the new slide starts from its own start
        // offset.
        lockButton.clearAnimation();
        // Slides from 74 dp left of the laid-out position to that position over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -DisplayUtils.dpToPx(context, 74),
                TranslateAnimation.ABSOLUTE, DisplayUtils.dpToPx(context, 0),
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lockButton.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lockButton.startAnimation(animation);
    }

    public final void slideOutLock() {
        lockButton.clearAnimation();
        // Slides 74 dp to the left, but the end callback clears the animation, so the button ends
        // back at its laid-out position and stays out of sight only through the GONE set by
        // hideControls.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, DisplayUtils.dpToPx(context, 0),
                TranslateAnimation.ABSOLUTE, -DisplayUtils.dpToPx(context, 74),
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lockButton.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lockButton.startAnimation(animation);
    }

    /**
     * Consumes back only while the screen is locked: the lock button is shown with pull_in_right,
     * raised above its siblings, and controlsVisible is set, but no auto-hide is posted here.
     */
    public boolean handleBackPress() {
        L.i(TAG, "onBackPressed==");
        if (screenLocked) {
            playAnimation(lockButton, R.anim.pull_in_right);
            lockButton.setVisibility(VISIBLE);
            lockButton.setImageResource(R.mipmap.cylafen_icon_lock_n);
            lockButton.bringToFront();
            controlsVisible = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an XML animation and clears it on end, so fillAfter holds the last frame only until
     * that callback runs; callers set the visibility themselves.
     */
    public final void playAnimation(View lock, int resId) {
        lock.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lock.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lock.startAnimation(animation);
    }

    public final void showLockLayout() {
        if (!screenLocked) {
            lockLayout.setVisibility(VISIBLE);
            playAnimation(lockLayout, R.anim.enter_alpha);
        }
    }

    /**
     * Both branches slide the button in; only the icon differs, with the lock icon while locked
     * and the unlock icon otherwise.
     */
    public final void showLockButton() {
        if (screenLocked) {
            LogUtil.logInfo(TAG, "show lock");
            lockButton.setVisibility(VISIBLE);
            lockButton.setImageResource(R.mipmap.cylafen_icon_lock_n);
            slideInLock();
        } else {
            LogUtil.logInfo(TAG, "show unlock");
            lockButton.setVisibility(VISIBLE);
            lockButton.setImageResource(R.mipmap.cylafen_icon_unlock_n);
            slideInLock();
        }
        // Auto-hides 1500 ms later unless hideControls, a lock click or leaving full screen
        // cancels it first.
        hideHandler.postDelayed(hideRunnable, 1500);
    }

    @Override
    public void onClick(View v) {
        if (v == lockButton) {
            LogUtil.logInfo(TAG, "show isScreenLocked " + screenLocked);
            // Cancelling and then reposting restarts the 1500 ms hide timer on every lock click.
            hideHandler.removeCallbacks(hideRunnable);
            if (!screenLocked) {
                // Locking hides lockLayout, so showLockLayout and hideLockLayout skip it until the
                // next click unlocks.
                lockButton.setImageResource(R.mipmap.cylafen_icon_lock_n);
                lockLayout.setVisibility(GONE);
                screenLocked = true;
            } else {
                lockButton.setImageResource(R.mipmap.cylafen_icon_unlock_n);
                lockLayout.setVisibility(VISIBLE);
                screenLocked = false;
            }
            hideHandler.postDelayed(hideRunnable, 1500);
        } else if (v == fullScreenButton) {
            setFullScreenEnable(!fullScreen);
        } else if (v == videoContainer) {
            toggleControls();
        }
    }

    public final void toggleControls() {
        // Windowed mode only fades the label in or out; full screen flips the lock controls
        // according to controlsVisible.
        if (!fullScreen) {
            if (labelLayout.getVisibility() == VISIBLE) {
                setLabelVisibleInAnim(false);
            } else {
                setLabelVisibleInAnim(true);
            }
        } else {
            if (!controlsVisible) {
                // Showing the controls also hides the volume bar and, through showLockButton, arms
                // the auto-hide.
                volumeBar.hide();
                showLockButton();
                showLockLayout();
                controlsVisible = true;
            } else {
                hideControls();
                hideLockLayout();
                controlsVisible = false;
            }
        }
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
        if (courseNameView != null) {
            courseNameView.setText(courseName);
        }
    }

    /**
     * The first call after construction or removeVideoCell creates and attaches a cell; later
     * calls only pass the new info to it.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        initVideoCell();
    }

    public final void initVideoCell() {
        // A null info returns at once, leaving any existing cell and the show-lock loop as they
        // were.
        if (videoInfo == null) {
            return;
        }
        if (videoCell == null) {
            videoCell = new RTVideoCell(context);
        }
        videoCell.setLayoutInfo(videoInfo);
        scheduleShowLock(true);
        // An attached cell only needed the new layout info; everything below is one-time setup for
        // a fresh cell.
        if (videoCell.getParent() != null) {
            return;
        }
        labelLayout.setVisibility(GONE);
        videoCell.setOutlineProvider(new RoundRectOutlineProvider(DisplayUtils.dpToPx(context, 18), 0));
        videoCell.setClipToOutline(true);
        videoCell.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Touches on the cell's rect view feed gestureDetector, so single taps toggle controls and
        // vertical scrolls adjust volume or brightness; the listener returns the detector's
        // result, which onDown makes true for each new gesture.
        videoCell.getRectView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        videoContainer.addView(videoCell);
    }

    public void setFullScreenEnable(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (!fullScreen) {
            LogUtil.logInfo(TAG, "cancel full screen");
            hideHandler.removeCallbacks(hideRunnable);
            fullScreenContainer.setBackgroundResource(R.drawable.cylafen_shape_rect_corner_background);  // change background
            // The cast requires videoContainer's parent to give it MarginLayoutParams; a 10 dp
            // margin on each side shows fullScreenContainer's rounded background around the video.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoContainer.getLayoutParams();
            int margin = DisplayUtils.dpToPx(context, 10);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
            params.bottomMargin = margin;
            videoContainer.setLayoutParams(params);
            setMainVideoCellFullScreen(false);
            lockButton.setVisibility(GONE);
            lockLayout.setVisibility(GONE);
            labelLayout.setVisibility(VISIBLE);
            labelLayout.bringToFront();
        } else {
            fullScreenContainer.setBackgroundColor(getResources().getColor(R.color.cylafen_transparent));

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoContainer.getLayoutParams();
            int margin = DisplayUtils.dpToPx(context, 0);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
            params.bottomMargin = margin;
            videoContainer.setLayoutParams(params);

            setMainVideoCellFullScreen(true);
            labelLayout.setVisibility(GONE);
            // False so that the first tap in full screen shows the lock controls.
            controlsVisible = false;
            LogUtil.logInfo(TAG, "full screen");

        }
        // Runs last because moveRootLayout reads the fullScreen field set above.
        moveRootLayout();
    }

    public void moveRootLayout() {
        // Requires activity to be non-null; it comes from AppUtils.getActivity in init.
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup rootParent = (ViewGroup) rootLayout.getParent();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so rootLayout must be removed before addView, which
        // would otherwise throw.
        if (rootParent != null) {
            rootParent.removeView(rootLayout);
        }
        if (fullScreen) {
            decor.addView(rootLayout, params);
        } else {
            addView(rootLayout, params);
        }
    }

    /**
     * Does nothing without a cell, so entering full screen before setVideoInfo leaves the later
     * cell at the MATCH_PARENT size set in initVideoCell.
     */
    private void setMainVideoCellFullScreen(boolean full) {
        if (videoCell == null) {
            return;
        }
        if (!full) {
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            videoCell.setOutlineProvider(new RoundRectOutlineProvider(DisplayUtils.dpToPx(context, 18), 0));
            videoCell.setClipToOutline(true);
            videoCell.setLayoutParams(videoParams);
        } else {
            int width;
            int height;


            // 16 / 9f is float division. When the screen ratio is below 16:9 the screen width sets
            // the size, e.g. 1080 gives height 9*1080/16 = 607 after integer division; otherwise
            // the screen height does, e.g. 1080 gives width 16*1080/9 = 1920.
            if (AppUtils.getScreenRatio(context) < (16 / 9f)) {
                width = AppUtils.getScreenWidth(context);
                height = 9 * width / 16;
            } else {
                height = DisplayUtils.getScreenHeight();
                width = 16 * height / 9;
            }

            videoCell.setOutlineProvider(new RoundRectOutlineProvider(0, 0));
            videoCell.setClipToOutline(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // Centres the 16:9 box along the axis where it leaves spare space.
            if (AppUtils.getScreenRatio(context) < (16 / 9f)) {
                params.gravity = Gravity.CENTER_VERTICAL;
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            }
            videoCell.setLayoutParams(params);
        }
    }

    /**
     * Setting the field to null makes the next setVideoInfo create a new cell. The showLock loop
     * is stopped here and started again by the next setVideoInfo.
     */
    public void removeVideoCell() {
        if (videoCell != null) {
            LogUtil.logError("xytag", "delete main video =================");
            videoContainer.removeView(videoCell);
            videoCell = null;
            scheduleShowLock(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoCell != null) {
            scheduleShowLock(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before detaching so no tick stays queued while the view is off the
        // window.
        scheduleShowLock(false);
        super.onDetachedFromWindow();
    }


    /**
     * Built fresh with a given radius whenever an outline is needed; inset shrinks the rectangle
     * evenly on all four sides.
     */
    public class RoundRectOutlineProvider extends ViewOutlineProvider {
        public float radius;
        public int inset;

        public RoundRectOutlineProvider(float radius, int inset) {
            this.radius = radius;
            this.inset = inset;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            // Only the width and height of the view are used, so the outline covers the whole
            // view whether or not it is partly off screen.
            rect.set(0, 0, view.getWidth(), view.getHeight());
            // Example: a 100 x 50 view with inset 2 gives the rectangle 2, 2, 98, 48.
            outline.setRoundRect(new Rect(inset, inset, rect.right - rect.left - inset, rect.bottom - rect.top - inset), radius);
        }
    }


    /**
     * Handles gestures from the video cell's rect view. Screen size is measured once at
     * construction, and onDown snapshots brightness and volume so scroll offsets apply to those
     * starting values rather than accumulating.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        public int screenWidth;
        public int screenHeight;
        public boolean firstScroll;
        public boolean rightSide;
        public boolean horizontalScroll;
        public float startBrightness;
        public int startVolume;

        public GestureHandler() {
            screenWidth = AppUtils.getScreenWidth(context);
            screenHeight = DisplayUtils.getScreenHeight();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            toggleControls();
            return true;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            // Resets firstScroll so each gesture picks its own direction and side; returning true
            // keeps the rest of the gesture's events coming to the detector.
            firstScroll = true;
            startBrightness = getScreenBrightness();
            startVolume = getVolumeProgress();
            return true;
        }

        // A vertical swipe on the right half changes the volume, on the left half the brightness.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!fullScreen) {
                return false;
            }
            float oldX = e1.getX();
            // Positive when the finger has moved up from the start point, so swiping up raises the
            // value.
            float oldY = e1.getY() - e2.getY();
            float newX = e2.getX();
            if (firstScroll) {
                // Direction and side are fixed from the first scroll event of the gesture;
                // horizontal gestures change nothing but are still consumed.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                rightSide = oldX > 0.5f * screenWidth;
                firstScroll = false;
            }

            if (!horizontalScroll) {
                // Fraction of screen height travelled, e.g. 500 px up on a 2000 px screen gives
                // 0.25.
                float percent = oldY / screenHeight;
                if (rightSide) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return true;
        }

        public final synchronized void adjustVolume(float percent) {
            // In the usual flow, onDown has already run getVolumeProgress, which creates the
            // controller together with its listener and the bar's range.
            if (volumeController == null) {
                volumeController = VolumeController.create(context, AudioManager.STREAM_MUSIC);

            }
            // Progress is the starting progress plus that fraction of the bar's maximum, e.g.
            // start 30, max 100 and 0.25 give 55; the bar's volume is then applied to the stream.
            float progress = startVolume + percent * volumeBar.getMaxProgress();
            volumeBar.setProgress(progress);
            volumeController.setVolume(volumeBar.getVolume());
        }

        public final synchronized int getVolumeProgress() {
            // The first call creates the controller, sets the bar's range and current volume, and
            // listens for volume changes made outside this view.
            if (volumeController == null) {
                volumeController = VolumeController.create(context, AudioManager.STREAM_MUSIC);
                volumeBar.setMaxVolume(volumeController.getMaxVolume());
                volumeBar.setVolume(volumeController.getVolume());
                volumeController.setListener(new VolumeController.Listener() {
                    @Override
                    public void onMuteChanged(boolean mute) {
                        if (mute) {
                            if (fullScreen) {
                                volumeBar.display();
                            }
                            volumeBar.setVolume(0);
                        }
                    }

                    @Override
                    public void onVolumeChanged(int progress) {
                        if (fullScreen) {
                            volumeBar.display();
                        }

                        // Skips the update when the bar already shows that volume.
                        if (volumeBar.getVolume() != progress) {
                            volumeBar.setVolume(progress);
                        }
                    }
                });
            }
            return volumeBar.getProgress();
        }

        public final synchronized void adjustBrightness(float percent) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Starting brightness plus the swipe fraction, clamped to 0.01 through 1, e.g. 0.5 +
            // 0.7 = 1.2 becomes 1.0.
            lp.screenBrightness = startBrightness + percent;
            if (lp.screenBrightness > 1.0d) {
                lp.screenBrightness = 1.0f;
            } else if (lp.screenBrightness < 0.01f) {
                lp.screenBrightness = 0.01f;
            }
            activity.getWindow().setAttributes(lp);
        }

        public final synchronized float getScreenBrightness() {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float brightness = lp.screenBrightness;
            // Values at or below 0, including the -1 override that means follow the system
            // setting, start the gesture at 0.5; values just above 0 are raised to 0.01.
            if (brightness <= 0.0f) {
                brightness = 0.5f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
            return brightness;
        }
    }
}
