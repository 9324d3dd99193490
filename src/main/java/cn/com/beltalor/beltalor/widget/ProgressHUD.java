/*
 * A dialog that shows an animated loading indicator with an optional message. The static create
 * method builds it with a fixed theme and layout, hides the message view when the text is null or
 * empty, sets cancelability and the cancel listener, centers the window with a light dim, and
 * shows it before returning it. The indicator's frame animation is started from
 * onWindowFocusChanged, after the window is up.
 */
package cn.com.beltalor.beltalor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.beltalor.beltalor.R;

public class ProgressHUD extends Dialog {

    public ProgressHUD(Context paramContext) {
        super(paramContext);
    }

    public ProgressHUD(Context paramContext, int paramInt) {
        super(paramContext, paramInt);
    }

    public static ProgressHUD create(Context paramContext, CharSequence paramCharSequence, boolean paramBoolean1 , boolean paramBoolean2, DialogInterface.OnCancelListener paramOnCancelListener) {
        ProgressHUD localProgressHUD = new ProgressHUD(paramContext, 2131886326);
        localProgressHUD.setTitle("");
        localProgressHUD.setContentView(2131558689);
        // Visibility 8 is View.GONE, so an absent message takes no space.
        if ((paramCharSequence == null) || (paramCharSequence.length() == 0)) {
            localProgressHUD.findViewById(R.id.message).setVisibility(8);
        } else {
            ((TextView) localProgressHUD.findViewById(R.id.message)).setText(paramCharSequence);
        }

        // paramBoolean2 decides whether back press or touch can cancel. On cancel,
        // paramOnCancelListener runs.
        localProgressHUD.setCancelable(paramBoolean2);
        localProgressHUD.setOnCancelListener(paramOnCancelListener);
        // 17 is Gravity.CENTER. It is written into the window attributes, then applied together
        // with the dim by setAttributes below.
        localProgressHUD.getWindow().getAttributes().gravity = 17;
        WindowManager.LayoutParams localLayoutParams = localProgressHUD.getWindow().getAttributes();
        localLayoutParams.dimAmount = 0.2F;
        localProgressHUD.getWindow().setAttributes(localLayoutParams);
        localProgressHUD.show();
        return localProgressHUD;
    }

    /**
     * Starts the indicator image's AnimationDrawable background on each focus change, gained or
     * lost. The window is attached by then, which the frame animation needs to run.
     */
    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        ((AnimationDrawable) ((ImageView) findViewById(2131363724)).getBackground()).start();
    }
}
