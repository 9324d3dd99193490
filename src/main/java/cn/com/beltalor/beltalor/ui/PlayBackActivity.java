/*
 * Full-screen video playback screen. onCreate reads a JSON video result and a lesson name from the
 * launching intent, turns each recognized clarity entry into a label-to-URL map, and hands that
 * map to the speed player with JZMediaExo as its media class. The lifecycle callbacks forward to
 * static Jzvd helpers, so playback pauses and resumes with the activity and all videos are
 * released when it is destroyed.
 */
package cn.com.beltalor.beltalor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.StatusBarUtils;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.VideoResultBean;
import cn.com.beltalor.beltalor.bean.VideoResultBean.VideoInfoBean;
import cn.com.beltalor.beltalor.playback.JZMediaExo;
import cn.com.beltalor.beltalor.playback.JzvdStdSpeed;
import cn.com.beltalor.ailearn.base.LearnBaseActivity;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;

import app.player.ClarityInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers the activity under this ARouter path, so it can be started by route instead of by
 * class.
 */
@Route(path = "/video_play/0")
public class PlayBackActivity extends LearnBaseActivity {
    /**
     * Player view from the layout; setUp is called on it only when the intent carries video JSON.
     */
    public JzvdStdSpeed player;
    public ImageView backButton;
    /**
     * Title handed to ClarityInfo; it is null if the intent lacks the extra.
     */
    public String lessonName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_back_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY keeps the hidden navigation bar from staying shown: after an edge swipe
        // it appears only briefly, then hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Consuming the system window insets here stops child views from receiving them,
                // so the content lays out edge to edge instead of being padded for system bars.
                return insets.consumeSystemWindowInsets();
            }
        });

        // The status bar color and mode go through StatusBarUtils; false is the opposite flag to
        // the true used by the agreement and preview screens.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_1E262D));
        StatusBarUtils.setLightStatusBar(this, false);

        player = findViewById(R.id.video_play);
        backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(v -> {
            finish();
        });
        // Keep the back button clear of the status bar
        backButton.post(() -> {
            // Inside post, this runs after the button is attached and laid out, so its
            // LayoutParams exist; the status bar height then becomes the start margin.
            int h = StatusBarUtils.getStatusBarHeight();
            // The cast requires the button's parent in the layout to be a RelativeLayout; any
            // other parent type throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            layoutParams.setMarginStart(h);
            // Setting the params again requests a new layout, which is what makes the changed
            // margin take effect.
            backButton.setLayoutParams(layoutParams);
        });
        // Both extras are read before the empty check, so lessonName is set even when no video
        // data arrives.
        String videoResultJson = getIntent().getStringExtra("videoResult");
        lessonName = getIntent().getStringExtra("lessonName");
        // A null or empty JSON extra leaves the activity open with the player never set up.
        if (TextUtils.isEmpty(videoResultJson)) {
            return;
        }
        Gson gson = new Gson();
        // getVideoInfo must return a non-null list, because putVideoUrls iterates it without a
        // check.
        VideoResultBean videoResultBean = gson.fromJson(videoResultJson, VideoResultBean.class);
        List<VideoInfoBean> videoInfo = videoResultBean.getVideoInfo();

        // A LinkedHashMap keeps the clarity options in the order of videoInfo, so index 0 below
        // means the first recognized entry.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        putVideoUrls(videoInfo, linkedHashMap);
        ClarityInfo clarityInfo = new ClarityInfo(linkedHashMap, lessonName);
        // Playback does not loop and starts on the first map entry; if no definition matched, the
        // map is empty.
        clarityInfo.looping = false;
        clarityInfo.currentUrlIndex = 0;
        player.setUp(clarityInfo, 1, JZMediaExo.class);
    }

    // Maps each definition code to its localized label
    public final void putVideoUrls(List<VideoInfoBean> videoInfo, LinkedHashMap<String, String> linkedHashMap) {
        // Keys are localized labels and values are play URLs. An entry whose definition is null or
        // not one of the five codes is skipped. A repeated code replaces the URL under the same
        // label but keeps the first position. For example, definitions SD, HD, XX give two
        // entries: the SD label first, then the HD label.
        for (VideoInfoBean info : videoInfo) {
            String definition = info.getDefinition();
            String playUrl = info.getPlay_url();
            if ("FD".equals(definition)) {
                linkedHashMap.put(getResources().getString(R.string.player_fdefinition), playUrl);
            } else if ("LD".equals(definition)) {
                linkedHashMap.put(getResources().getString(R.string.player_ldefinition), playUrl);
            } else if ("SD".equals(definition)) {
                linkedHashMap.put(getResources().getString(R.string.player_sdefinition), playUrl);
            } else if ("HD".equals(definition)) {
                linkedHashMap.put(getResources().getString(R.string.player_hdefinition), playUrl);
            } else if ("OD".equals(definition)) {
                linkedHashMap.put(getResources().getString(R.string.player_origin), playUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static helper releases all Jzvd videos, not only this screen's player.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the activity is paired with the resume call in onResume, so playback
        // continues where it stopped when the screen returns.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onStop() {
        // Only calls the superclass, so stopping adds no player handling beyond what onPause
        // already did.
        super.onStop();
    }
}
