/*
 * Landscape control overlay for a single-stream audience: it inflates its layout into itself,
 * binds the header and control bars as the base class's topBar and bottomBar, and wires the back
 * and close buttons. Back returns to portrait in landscape and otherwise finishes the Activity;
 * close always asks for portrait. setLiveBean sets the title and registers a ZegoLiveService
 * listener on each call. The context given to the constructors must be an Activity, because
 * initLayout casts it.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.zegolive.bean.LiveBean;

import com.pelnevo.common.utils.OrientationConfig;

import app.live.ZegoLiveService;
import app.live.zego.command.LiveCommand;

/**
 * 描述： 直播控制条view 单人的横屏参数，可根据需求自定义
 */
public class LiveCtrlLandSingleAndienceView extends LiveCtrlBaseView implements View.OnClickListener {
    //顶部的退出按钮 标题
    public ImageView backButton;
    public TextView titleView;
    public ImageView closeButton;
    public OrientationConfig orientationConfig;

    public LiveCtrlLandSingleAndienceView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCtrlLandSingleAndienceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCtrlLandSingleAndienceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.view_live_land_single_andience_ctrl, this);
        // A context that is not an Activity, such as a wrapped one, makes this cast throw
        // ClassCastException.
        orientationConfig = OrientationConfig.from((Activity) context);
        bindViews();
    }

    /**
     * Each call adds another listener to the service; onCustomCommand leaves the command
     * unhandled.
     */
    public final void registerEventListener() {
        ZegoLiveService.getInstance().addListener(new ZegoLiveService.LiveListener() {
            @Override
            public void onCustomCommand(LiveCommand liveCommand) {

            }
        });
    }

    public final void handleBack() {
        if (context != null && context instanceof Activity) {
            // A fresh OrientationConfig is fetched for this check instead of using the field.
            OrientationConfig orientationConfig = OrientationConfig.from((Activity) context);
            if (orientationConfig.isLandscape()) {
                orientationConfig.toPortrait();
            } else {
                ((Activity) context).finish();
            }

        }
    }

    public final void bindViews() {
        // topBar and bottomBar drive the base class's show and hide animations.
        topBar = findViewById(R.id.live_bar_header);
        bottomBar = findViewById(R.id.live_bar_control);
        backButton = findViewById(R.id.land_single_back);
        titleView = findViewById(R.id.land_single_title);
        closeButton = findViewById(R.id.land_single_close);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id.
        if (v.getId() == R.id.land_single_back) {
            handleBack();
        } else if (v.getId() == R.id.land_single_close) {
            //关闭
            orientationConfig.toPortrait();
        }

    }

    public void setOnEventListener(LandEventListener listener) {


    }

    public void setLiveBean(LiveBean bean) {
        registerEventListener();
        // The listener is registered before the title is set; bean must not be null, because
        // getTitle is called on it directly.
        titleView.setText(bean.getTitle());
    }

    public interface LandEventListener {

    }
}
