/*
 * Portrait control overlay for a single-stream audience. It inflates its layout, binds the header
 * and control bars for the base class animations, and wires three buttons to OrientationConfig:
 * back leaves landscape or finishes the Activity, minimize asks for landscape and fullscreen asks
 * for portrait. updateButtonVisibility shows exactly one of fullscreen and minimize, based on the
 * current orientation, both at bind time and on every configuration change. The constructor
 * context must be an Activity, because initLayout casts it.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;

import com.pelnevo.common.utils.OrientationConfig;

/**
 * 描述 ：直播控制条view 单人的竖屏参数，可根据需求自定义
 */
public class LiveCtrlPortSingleAndienceView extends LiveCtrlBaseView {

    //顶部的退出按钮 标题
    public ImageView backButton;
    public TextView titleView;
    public ImageView fullscreenButton;
    public ImageView minimizeButton;
    public OrientationConfig orientationConfig;

    public LiveCtrlPortSingleAndienceView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCtrlPortSingleAndienceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCtrlPortSingleAndienceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.view_live_port_single_andience_ctrl, this);
        // Stored once and reused by handleBack, the button listeners and updateButtonVisibility.
        orientationConfig = OrientationConfig.from((Activity) context);
        bindViews();
    }


    public final void handleBack() {
        if (context != null && context instanceof Activity) {
            // In landscape, back returns to portrait; in portrait it finishes the Activity.
            if (orientationConfig.isLandscape()) {
                orientationConfig.toPortrait();
            } else {
                ((Activity) context).finish();
            }
        }
    }

    public final void bindViews() {
        topBar = findViewById(R.id.live_bar_header);
        bottomBar = findViewById(R.id.live_bar_control);
        backButton = findViewById(R.id.land_single_back);
        titleView = findViewById(R.id.land_single_title);
        // The view with id land_single_close is used here as the fullscreen button.
        fullscreenButton = findViewById(R.id.land_single_close);
        minimizeButton = findViewById(R.id.live_port_single_minimize_button);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        minimizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimize button switches to landscape and is shown only in portrait.
                orientationConfig.toLandscape();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button returns to portrait and is shown only in landscape.
                orientationConfig.toPortrait();
            }
        });
        // Running this at bind time makes the buttons match the orientation the view is created
        // in.
        updateButtonVisibility();
    }

    public final void updateButtonVisibility() {
        // Example: in landscape, fullscreen is VISIBLE and minimize is GONE; in portrait it is the
        // other way round.
        if (this.orientationConfig.isLandscape()) {
            fullscreenButton.setVisibility(VISIBLE);
            minimizeButton.setVisibility(GONE);
        } else {
            fullscreenButton.setVisibility(GONE);
            minimizeButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the Activity handles the orientation change itself instead of being recreated, this
        // keeps the buttons in line with the new orientation.
        updateButtonVisibility();
    }

    public void setOnEventListener(PortEventListener listener) {

    }

    public void setTitle(String title) {
        // A null or empty title is ignored, and the previous text stays.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public interface PortEventListener {

    }
}
