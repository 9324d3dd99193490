/*
 * Shows one live stream to an audience member: a player sized to the screen width above a tab
 * pager holding the chat and member-list fragments. onCreate reads streamId, lessonName, userId
 * and name from the intent, sets the Zego user, then calls initLive. When the SDK reports success,
 * onSdkInitialized builds a LiveBean from the stream id and lesson name and starts playback.
 * Lifecycle calls are forwarded to the player, and onDestroy releases the Zego service.
 */
package cn.com.beltalor.beltalor.zegolive;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.bean.LiveBean;
import cn.com.beltalor.beltalor.zegolive.ui.LiveSingleAndiencePlayerWrapper;

import com.pelnevo.common.ui.CustomViewPager;
import com.pelnevo.common.ui.tabLayout.CustomSlidingTabLayout;
import com.pelnevo.common.utils.OrientationConfig;

import app.util.AppUtils;
import app.log.LogUtil;
import app.live.ZegoUser;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailSingleAudienceActivity extends LiveDetailBaseActivity {

    public LiveSingleAndiencePlayerWrapper player;
    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public LiveDetailSingleAudienceActivity.TabPagerAdapter tabAdapter;
    /**
     * initTabs fills fragments and titles in the same order, so index i of one matches index i of
     * the other for the pager adapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public LiveIMFragment imFragment;
    public String lessonName;

    public OrientationConfig orientationConfig;

    public LiveBean liveBean;

    public String streamId;

    public LiveMemberFragment memberFragment;

    /**
     * Must run after viewPager is found, since it sets the adapter; each call appends two more
     * titles and fragments.
     */
    public final void initTabs() {
        titles.add(getString(R.string.str_live_im));
        titles.add(getString(R.string.str_live_member));

        imFragment = new LiveIMFragment();
        memberFragment = new LiveMemberFragment();
        fragments.add(imFragment);
        fragments.add(memberFragment);
        tabAdapter = new LiveDetailSingleAudienceActivity.TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);

    }

    public final void initView() {
        player = findViewById(R.id.single_andience_player);
        tabLayout = (CustomSlidingTabLayout) findViewById(R.id.bottom_tab_layout);
        viewPager = findViewById(R.id.vp_bottom);
        viewPager.setSmoothScrollBySelect(false);
        initTabs();
        // Bound only after initTabs has given the pager its adapter.
        tabLayout.setViewPager(viewPager);

        tabLayout.updateTabs();

        tabLayout.setCurrentTab(0);
        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth(this);
        layoutParams.width = screenWidth;
        // Height is 60% of width: a 1080-pixel-wide screen gives a 648-pixel-tall player.
        layoutParams.height = (int) (screenWidth * 0.6);
        player.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when handleBackPressed returns true; otherwise the press is
        // consumed without calling super.
        if (player.handleBackPressed()) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Relies on orientationConfig, which onCreate creates after initView.
        orientationConfig.onConfigurationChanged(newConfig);
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate and stays on for the activity's
        // life.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        LogUtil.logErrorByObject(this, "onCreate====================");
        setContentView(R.layout.layout_live_detail_single_andience);
        // Replaced by a new LiveBean once onSdkInitialized runs.
        liveBean = (LiveBean) getIntent().getSerializableExtra("live_bean");
        initView();
        orientationConfig = OrientationConfig.create(this);
        streamId = getIntent().getStringExtra("streamId");
        lessonName = getIntent().getStringExtra("lessonName");
        // The user is set before initLive, so it is in place before the SDK callback starts
        // playback.
        ZegoUser.setUser(getIntent().getStringExtra("userId"), getIntent().getStringExtra("name"));
        initLive();
    }

    @Override
    public void onDestroy() {
        LogUtil.logErrorByObject(this, "onDestroy====================");
        // The player is paused before the service is released; zegoManager is assigned
        // synchronously by initLive, which onCreate calls.
        player.pause();
        if (orientationConfig != null) {
            orientationConfig.release();
        }
        zegoManager.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The player is released on every pause and picked up again through onResume.
        player.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        player.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSdkInitialized() {
        // teacherName holds streamId plus "_540P", startTime holds the stream id and endTime the
        // lesson name; for streamId "abc", teacherName becomes "abc_540P".
        liveBean = new LiveBean();
        liveBean.setSubject("");
        liveBean.teacherName = streamId+ "_540P";
        liveBean.setStartTime(streamId);
        liveBean.setEndTime(lessonName);
        player.startLive(liveBean);
    }

    /**
     * Non-static inner class, so it reads the activity's titles and fragments lists directly.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances created in initTabs rather than new ones.
            return fragments.get(position);
        }
    }

}
