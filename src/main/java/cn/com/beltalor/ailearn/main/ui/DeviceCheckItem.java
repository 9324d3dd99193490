/*
 * Shows one row of a device check and moves it through three display states. A caller first calls
 * startCheck with a type from 0 to 3, which sets that type's icons and label and shows the waiting
 * state. showChecking then swaps in the loading layout and starts its animation. setResult stores
 * a DeviceCheckResult and shows the finished state built from it. The fields checkType, result and
 * animation carry this state between calls, and a tap on the underlined repair text reports the
 * current checkType to the registered listener.
 */
package cn.com.beltalor.ailearn.main.ui;

import android.content.Context;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.text.span.SpannableBuilder;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.main.bean.DeviceCheckResult;

public class DeviceCheckItem extends LinearLayout {

    public ImageView iconNormal;
    public ImageView iconChecking;
    public RelativeLayout loadingLayout;
    public ImageView loadingIcon;

    public ImageView typeIcon;
    public TextView typeText;

    public ImageView resultIcon;
    public TextView errorText;
    public TextView repairText;

    public ImageView statusIcon;

    public View divider;

    public Context context;

    public Animation animation;

    public int checkType;

    public DeviceCheckResult result;

    /**
     * May stay null; taps on the repair text then do nothing.
     */
    public OnCheckClickListener eventListener;

    public interface OnCheckClickListener {
        void onCheck(int type);
    }

    public void setOnEventListener(OnCheckClickListener listener) {
        this.eventListener = listener;
    }

    public DeviceCheckItem(Context context) {
        super(context);
        initLayout(context, null);
    }

    public DeviceCheckItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public DeviceCheckItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * Inflates the row layout into this view and attaches it, so the child views exist before
     * bindViews looks them up.
     */
    public final void initLayout(Context context, AttributeSet attrs) {
        this.context = context;
        View mContent = LayoutInflater.from(getContext()).inflate(R.layout.item_device_check, this, true);
        bindViews(mContent);
    }


    public final void bindViews(View view) {
        // Each lookup searches the children of this view, where initLayout attached the inflated
        // layout.
        iconNormal = findViewById(R.id.icon_normal);
        iconChecking = findViewById(R.id.icon_checking);
        loadingLayout = findViewById(R.id.layout_loading);
        loadingIcon = findViewById(R.id.icon_checking_loading);

        typeIcon = findViewById(R.id.icon_type);
        typeText = findViewById(R.id.text_type);

        resultIcon = findViewById(R.id.icon_result);
        errorText = findViewById(R.id.text_error);
        repairText = findViewById(R.id.text_repair);

        statusIcon = findViewById(R.id.icon_status);

        divider = findViewById(R.id.divider);


        // Rebuilds whatever text the layout gave the repair view as one underlined span, so it
        // reads as a link while its wording still comes from the layout resource.
        String text = repairText.getText().toString();
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(text, new UnderlineSpan());
        repairText.setText(builder);

        repairText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkType is read at tap time, so the listener gets the type from the latest
                // startCheck call, or 0 if startCheck never ran.
                if (eventListener != null) {
                    eventListener.onCheck(checkType);
                }
            }
        });
    }

    /**
     * For types 0 to 3 this sets the type icon, the icon shown while waiting, the icon shown when
     * finished, and the label; any other value leaves the views as an earlier type set them.
     */
    private void setCheckType(int type) {
        switch (type) {
            case 0:
                typeIcon.setImageResource(R.drawable.ic_speaker);
                iconChecking.setImageResource(R.drawable.ic_dots_loading);
                iconNormal.setImageResource(R.drawable.ic_sound_phone_normal);
                typeText.setText(getContext().getString(R.string.speaker));
                break;
            case 1:
                typeIcon.setImageResource(R.drawable.ic_mic);
                iconChecking.setImageResource(R.drawable.ic_mic_loading);
                iconNormal.setImageResource(R.drawable.ic_mic_normal);
                typeText.setText(getContext().getString(R.string.system_audio));
                break;
            case 2:
                typeIcon.setImageResource(R.drawable.ic_video);
                iconChecking.setImageResource(R.drawable.ic_video_loading);
                iconNormal.setImageResource(R.drawable.ic_video_normal);
                typeText.setText(getContext().getString(R.string.system_video));
                break;
            case 3:
                typeIcon.setImageResource(R.drawable.ic_network);
                iconChecking.setImageResource(R.drawable.ic_network_loading);
                iconNormal.setImageResource(R.drawable.ic_network_normal);
                typeText.setText(getContext().getString(R.string.system_network));
                break;
            default:
                break;
        }

    }

    // 0: waiting, 1: checking (loading animation), 2: finished with result
    private void setState(int state) {
        switch (state) {
            case 0:
                iconChecking.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                iconNormal.setVisibility(GONE);
                resultIcon.setVisibility(GONE);
                errorText.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps the repair text's space, so the row does not
                // shift when it appears in the finished state.
                repairText.setVisibility(INVISIBLE);
                statusIcon.setImageResource(R.drawable.ic_check_back);
                divider.setVisibility(GONE);
                cancelAnimation();
                break;
            case 1:
                iconChecking.setVisibility(View.GONE);
                loadingLayout.setVisibility(VISIBLE);
                iconNormal.setVisibility(GONE);
                resultIcon.setVisibility(GONE);
                errorText.setVisibility(GONE);
                repairText.setVisibility(INVISIBLE);
                statusIcon.setImageResource(R.drawable.ic_check_back);
                divider.setVisibility(VISIBLE);
                startLoadingAnimation();
                break;
            case 2:
                iconChecking.setVisibility(View.GONE);
                loadingLayout.setVisibility(GONE);
                iconNormal.setVisibility(VISIBLE);
                resultIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_check_success);
                divider.setVisibility(VISIBLE);
                cancelAnimation();

                // With no result stored the method returns here, so the result icon keeps its last
                // image, the texts keep the visibility the earlier state gave them, and the type 3
                // check below is skipped.
                if (result == null) {
                    return;
                }
                // Success takes priority over isRepaired. For example, isSuccess false with
                // isRepaired true gives the failed icon, the repair link shown and no error text;
                // both false shows errorMsg instead.
                if (result.isSuccess) {
                    resultIcon.setImageResource(R.drawable.ic_check_success_left);
                    errorText.setVisibility(GONE);
                    repairText.setVisibility(INVISIBLE);
                } else if (result.isRepaired) {
                    resultIcon.setImageResource(R.drawable.ic_check_failed_left);
                    errorText.setVisibility(GONE);
                    repairText.setVisibility(VISIBLE);
                } else {
                    resultIcon.setImageResource(R.drawable.ic_check_failed_left);
                    repairText.setVisibility(INVISIBLE);
                    errorText.setText(result.errorMsg);
                    errorText.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
        // Runs after every state except a finished state with a null result, hiding the status
        // icon for type 3 while keeping its space.
        if (checkType == 3) {
            statusIcon.setVisibility(INVISIBLE);
        }
    }

    public final void startLoadingAnimation() {
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        loadingIcon.startAnimation(animation);
    }

    /**
     * The null check lets this run when no animation was started, and clearing the field makes a
     * second call do nothing.
     */
    public final void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Stores the type that the type 3 rule and the repair click read, then shows the waiting
     * state.
     */
    public void startCheck(int type) {
        this.checkType = type;
        setCheckType(type);
        setState(0);
    }

    /**
     * The result is stored before setState(2) because that state reads the field; passing null
     * shows the finished icons without a verdict.
     */
    public void setResult(DeviceCheckResult result) {
        this.result = result;
        setState(2);
    }


    public void showChecking() {
        setState(1);
    }

}
