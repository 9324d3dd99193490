/*
 * A borderless, untitled dialog that shows a rotating loading icon without dimming the screen. The
 * constructor removes the title, makes the window background transparent and then calls initView.
 * initView inflates the layout, centers the window, starts the rotation on the icon and sets the
 * layout as content. Touches outside the dialog do not close it.
 */
package cn.com.beltalor.beltalor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.com.beltalor.beltalor.R;

public class RequestDialog extends Dialog {

    public Context context;

    public RequestDialog(Context context) {
        super(context);

        // Must come before setContentView in initView, because requesting a window feature after
        // content is added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.context = context;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(2131558964, null);

        ImageView imgView = layout.findViewById(R.id.loading_icon);
        Window dialogWindow = this.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // A zero dim leaves the screen behind fully visible.
        dialogWindow.setDimAmount(0.0f);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this.context,
                2130772044);

        // Rotate at a constant speed
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        imgView.startAnimation(hyperspaceJumpAnimation);

        this.setContentView(layout);
        // Only outside touches are blocked. The dialog stays cancelable by the back key.
        this.setCanceledOnTouchOutside(false);

    }
}
