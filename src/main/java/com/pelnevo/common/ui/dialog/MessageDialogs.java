package com.pelnevo.common.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.com.beltalor.beltalor.R;

/**
 * Ready-made MessageDialogs: each builds, shows and returns one.
 */
public class MessageDialogs {

    /**
     * A dialog without buttons that closes itself after delayMillis.
     */
    public static MessageDialog showAutoDismissDialog(Context context, String title, String message, long delayMillis) {
        MessageDialog dialog = new MessageDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .build();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, delayMillis);
        return dialog;
    }

    /**
     * A dialog with one confirm button that only closes it.
     */
    public static MessageDialog showTipsDialog(Context context, String title, String message) {
        return showTipsDialogWithListener(context, title, message, null);
    }

    /**
     * A dialog with one confirm button, which runs listener and closes it.
     */
    public static MessageDialog showTipsDialogWithListener(Context context, String title, String message, View.OnClickListener listener) {
        MessageDialog dialog = new MessageDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_confirm), listener)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * A message with one confirm button, which runs listener and closes it.
     */
    public static MessageDialog showMessage(Context context, String message, boolean cancelable, View.OnClickListener listener) {
        MessageDialog dialog = new MessageDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_confirm), listener)
                .setCancelable(cancelable)
                .build();
        dialog.show();
        return dialog;
    }
}
