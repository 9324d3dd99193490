/*
 * Builds a centered Toast with a custom layout, with or without an icon, and returns it unshown,
 * so callers must call show().
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.beltalor.beltalor.R;

@SuppressLint("ShowToast")
public class ToastUtils {

    public static Toast makeToast(Context context, CharSequence sequence, int duration) {
        return makeCustomToast(context, 0, sequence, duration);
    }

    public static Toast makeCustomToast(Context context, int image, CharSequence sequence, int duration) {
        Toast toast = Toast.makeText(context, sequence, duration);
        View view;
        // An image id of 0 means no icon, which is how makeToast gets the plain layout.
        if (image != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.toast_with_icon, null);
            RelativeLayout containerLayout = view.findViewById(R.id.imageContainer);
            ((ImageView) view.findViewById(R.id.image)).setBackgroundResource(image);

            // getDimension returns pixels as a float, which is truncated to int and used as both
            // the width and the height of the icon container.
            float dimension = context.getResources().getDimension(R.dimen.image_preferred_padding_size);
            containerLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) dimension, (int) dimension));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.toast_without_icon, null);
        }

        ((TextView) view.findViewById(R.id.toastText)).setText(sequence);

        // The inflated view replaces the default one from makeText, so the text must be set on the
        // custom view above.
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);

        return toast;
    }
}
