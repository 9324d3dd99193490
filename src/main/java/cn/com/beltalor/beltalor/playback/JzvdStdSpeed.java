/*
 * Extends the JzvdStd player view with a playback-speed picker and a clarity (source URL) picker,
 * each shown as a right-edge popup list, plus start and completion callbacks. init finds the two
 * extra TextViews, sends their clicks through onClick and builds the four-entry speed list. The
 * clarity list is built from jzDataSource.urlsMap only when fullscreen is entered. showSelectPopup
 * uses one adapter type for both lists, and its click handler moves the check mark from the entry
 * at CURRENT_SPEED or currentClarityIndex to the tapped one. On completion the speed list is
 * rebuilt, so selection goes back to the 1.0X entry.
 */
package cn.com.beltalor.beltalor.playback;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.JzVideoPopListAdapter;
import cn.com.beltalor.beltalor.bean.JZVideoPopBean;
import cn.jzvd.JzvdStd;

import app.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JzvdStdSpeed extends JzvdStd {

    public TextView speedView;
    public TextView clarityView;


    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The listener is optional and is notified only after super.startVideo returns.
        if (playStartListener != null) {
            playStartListener.onPlayStart();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // On API levels below 23 the label's visibility is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedView.setVisibility(VISIBLE);
        }
        batteryTimeLayout.setVisibility(View.INVISIBLE);
        clarity.setVisibility(View.GONE);
        // CURRENT_SPEED indexes speedList, so index 2 puts "1.25X" on the label.
        speedView.setText(speedList.get(CURRENT_SPEED).getContent());
        //判断数据源是否包含清晰度地址
        if (jzDataSource != null && jzDataSource.urlsMap != null) {
            // Each time fullscreen is entered, clarityList is rebuilt and the source is set again
            // through setVideoClearly.
            initClarityList();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.jzvd_std_speed;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        speedView = (TextView) findViewById(R.id.jz_speed);
        clarityView = (TextView) findViewById(R.id.jz_clarity);
        speedView.setOnClickListener(this);
        clarityView.setOnClickListener(this);
        // setScreenFullscreen reads speedList.get(CURRENT_SPEED), so the list must exist before
        // then.
        initSpeedList();
    }

    /**
     * Index into speedList of the checked entry; 1 is the 1.0X entry.
     */
    public int CURRENT_SPEED = 1;
    public List<JZVideoPopBean> speedList;

    /**
     * Indices 0 to 3 hold 0.75, 1.0, 1.25 and 1.5. Only index 1 is checked, and CURRENT_SPEED is
     * reset to match. The 1.0X entry takes its content from a string resource, and the others
     * reuse their title text.
     */
    public final void initSpeedList() {
        speedList = new ArrayList<>();
        //默认选中 1.0X
        CURRENT_SPEED = 1;
        for (int i = 0; i < 4; i++) {
            JZVideoPopBean bean = new JZVideoPopBean();
            if (i == 0) {
                bean.setChecked(false);
                bean.setTitle("0.75X");
                bean.setContent("0.75X");
                bean.setSpeed(0.75f);
            } else if (i == 1) {
                bean.setChecked(true);
                bean.setTitle("1.0X");
                bean.setContent(getResources().getString(R.string.speed_normal));
                bean.setSpeed(1f);
            } else if (i == 2) {
                bean.setChecked(false);
                bean.setTitle("1.25X");
                bean.setContent("1.25X");
                bean.setSpeed(1.25f);
            } else {
                bean.setChecked(false);
                bean.setTitle("1.5X");
                bean.setContent("1.5X");
                bean.setSpeed(1.5f);
            }
            speedList.add(bean);
        }
    }

    //j == 1 时显示倍速列表，否则显示清晰度列表
    public final void showSelectPopup(int j) {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(DisplayUtils.dpToPx(getContext(), 200f));
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.jz_pop_list, null, false);
        popupWindow.setContentView(root);

        RecyclerView recyclerView = root.findViewById(R.id.jz_pop_recycler);
        JzVideoPopListAdapter adapter;
        if (j == 1) {
            adapter = new JzVideoPopListAdapter(speedList, getContext());
        } else {
            adapter = new JzVideoPopListAdapter(clarityList, getContext());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        JzVideoPopListAdapter listAdapter = adapter;
        adapter.setOnItemClickListener(position -> {
            if (j == 1) {
                // Tapping the entry that is already checked does nothing, so the flags are never
                // flipped twice.
                if (speedList.get(position).isChecked())
                    return;
                applySpeed(speedList.get(position).getSpeed(), speedList.get(position).getContent());
                speedList.get(position).setChecked(true);
                // The old entry is unchecked through CURRENT_SPEED before it is overwritten. Going
                // from 1 to 3 checks 3, unchecks 1, then stores 3. Updating the index first would
                // uncheck the new entry.
                speedList.get(CURRENT_SPEED).setChecked(false);
                CURRENT_SPEED = position;
                listAdapter.notifyDataSetChanged();
            } else {
                if (clarityList.get(position).isChecked())
                    return;
                // The source is switched first, then the same check swap runs with
                // currentClarityIndex.
                setVideoClearly(position);
                clarityList.get(position).setChecked(true);
                clarityList.get(currentClarityIndex).setChecked(false);
                currentClarityIndex = position;
                listAdapter.notifyDataSetChanged();
            }
        });
        // Each call creates a new popup, 200dp wide and full height, placed at the right edge of
        // this view's window.
        popupWindow.showAtLocation(this, Gravity.RIGHT, 0, 0);
    }

    /**
     * Only sets the player speed and the label; callers update the check flags and CURRENT_SPEED.
     */
    public final void applySpeed(float speed, String content) {
        mediaInterface.setSpeed(speed);
        speedView.setText(content);
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtil.logInfo("JZVD", "on prepared");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // The label and the list are reset before the completion callback runs, so the next popup
        // shows 1.0X checked.
        speedView.setText("1.0X");
        initSpeedList();
        if (playCompletionListener != null) {
            playCompletionListener.onPlayCompletion();
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Together with setScreenFullscreen, this keeps the speed label out of normal screen mode.
        speedView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Clarity clicks skip super.onClick. Speed clicks go to super first and then open the
        // popup. Any other id only reaches super.
        if (v.getId() == R.id.jz_clarity) {
            showSelectPopup(0);
        } else {
            super.onClick(v);
            if (v.getId() == R.id.jz_speed) {
                showSelectPopup(1);
            }
        }
    }

    public interface PlayCompletionListener {
        void onPlayCompletion();
    }

    public interface PlayStartListener {
        void onPlayStart();
    }

    /**
     * Both listeners may stay null; the callbacks are then skipped.
     */
    public JzvdStdSpeed.PlayCompletionListener playCompletionListener;
    public JzvdStdSpeed.PlayStartListener playStartListener;

    public void setPlayCompletionListener(JzvdStdSpeed.PlayCompletionListener playCompletionListener) {
        this.playCompletionListener = playCompletionListener;
    }

    public void setPlayStartListener(JzvdStdSpeed.PlayStartListener playStartListener) {
        this.playStartListener = playStartListener;
    }

    /**
     * Index into clarityList, which follows urlsMap iteration order; it is also written to
     * jzDataSource.currentUrlIndex.
     */
    public int currentClarityIndex = 0;

    public List<JZVideoPopBean> clarityList;

    /**
     * Adds one entry per urlsMap entry, in iteration order, with the key as title and the value as
     * content. An entry whose key equals the string resource looked up by the literal id is
     * checked, becomes currentClarityIndex and sets the label. For example, with keys A, B, C and
     * B matching, the index is 1. If no key matches, no entry is checked and the previous index
     * (initially 0) is used. The source is then switched to that index.
     */
    public final void initClarityList() {
        clarityList = new ArrayList<>();
        int index = 0;
        Iterator iterator = jzDataSource.urlsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            JZVideoPopBean bean = new JZVideoPopBean();
            Map.Entry nextModel = (Map.Entry) iterator.next();
            String nextClarity = (String) nextModel.getKey();
            if (nextClarity.equals(getResources().getString(2131821527))) {
                bean.setChecked(true);
                currentClarityIndex = index;
                clarityView.setText(nextClarity);
            } else {
                bean.setChecked(false);
            }
            bean.setTitle((String) nextModel.getKey());
            bean.setContent((String) nextModel.getValue());
            clarityList.add(bean);
            index++;
        }
        setVideoClearly(currentClarityIndex);
    }

    /**
     * Stores the index as jzDataSource.currentUrlIndex and calls changeUrl with the current
     * playing position.
     */
    private void setVideoClearly(int i) {
        jzDataSource.currentUrlIndex = i;
        changeUrl(jzDataSource, getCurrentPositionWhenPlaying());
    }
}
