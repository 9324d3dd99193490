/*
 * Holds a horizontally scrolling row inflated from a layout, a list of VideoInfo entries and a
 * spacer view sized to the main view's width. The constructors run initView, which inflates the
 * layout and creates the empty list. setMainWidth stores the width and rebuilds the spacer from
 * it.
 */
package cn.com.beltalor.ailearn.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;

import com.valvirex.sdk.otf.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveXyMainFixBakListView extends HorizontalScrollView {
    public Context context;
    public List<VideoInfo> videoList;
    public LinearLayout container;
    public int maxItems = 5;
    public View spacer;
    public int mainWidth;

    /**
     * Delegates with null attributes and style 0, so initView runs through the three-argument
     * constructor in both cases.
     */
    public LiveXyMainFixBakListView(@NonNull Context context) {
        this(context, null, 0);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.live_xy_main_fix_list_bak, this);
        this.container = (LinearLayout) findViewById(R.id.horizontal_container);
        this.context = context;
        this.videoList = new ArrayList<>();
        int spacerIndex = maxItems / 2;
    }

    public LiveXyMainFixBakListView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setItemWidth(int width) {
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here.
     */
    public List<VideoInfo> getDataList() {
        return videoList;
    }
    public void setMainWidth(int mainWidth) {
        this.mainWidth = mainWidth;
        spacer = createSpacer();
    }

    /**
     * Uses mainWidth as it stands, which is 0 until setMainWidth runs; -1 is MATCH_PARENT, so the
     * spacer fills the row's height.
     */
    public final View createSpacer() {
        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mainWidth, -1);
        spacer.setLayoutParams(params);
        return spacer;
    }

}
