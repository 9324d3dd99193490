/*
 * Builds a dialog from the settings held in a Builder. build() ties the Builder to a new
 * MessageDialog and applies the cancel flags. The first show() then runs onCreate, which reads the
 * Builder to fill the views, size the window and finally call the Listener. The Builder is kept
 * rather than copied, so its fields are read when onCreate runs and again on every key event.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.beltalor.beltalor.R;

/**
 * Message dialog built by its Builder: a title, a message and up to two buttons, or any layout
 * given with setLayoutId, which the Listener binds once the dialog is created. A button shows
 * only when its text was set; a click runs its listener (if any) and closes the dialog.
 */
public class MessageDialog extends Dialog {

    /**
     * Must be set before show(), since onCreate and dispatchKeyEvent both read it; build() sets
     * it.
     */
    public Builder builder;

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layoutId of 0, the unset default, selects the built-in message layout.
        setContentView(builder.layoutId != 0 ? builder.layoutId : R.layout.dialog_message);
        // A custom layout has none of these views; only the ones found are filled.
        TextView titleTv = findViewById(R.id.tv_title);
        TextView messageTv = findViewById(R.id.tv_message);
        TextView negativeTv = findViewById(R.id.tv_cancel);
        TextView positiveTv = findViewById(R.id.tv_confirm);
        if (titleTv != null) {
            titleTv.setText(builder.title);
            // Only null hides the title; an empty string leaves an empty view that is still
            // visible.
            titleTv.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        }
        if (messageTv != null) {
            messageTv.setText(builder.message);
            messageTv.setVisibility(builder.message == null ? View.GONE : View.VISIBLE);
            // textColor is a colour resource id resolved here, and textSize is a value in sp. A
            // value of 0 for either keeps what the layout defines.
            if (builder.textColor != 0) {
                messageTv.setTextColor(getContext().getResources().getColor(builder.textColor));
            }
            if (builder.textSize != 0) {
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            }
        }
        // bindButton leaves a button out when its view or its text is missing.
        bindButton(negativeTv, builder.negativeText, builder.negativeListener);
        bindButton(positiveTv, builder.positiveText, builder.positiveListener);

        // Width: the given ratio of the screen width, else 80% in portrait and 40% in landscape.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        double ratio = builder.widthRatio;
        // Any ratio of 0 or below, including the unset default, picks the fallback. For example, a
        // 1080 px wide portrait screen gives 1080 * 0.8 = 864 px, and a 2400 px landscape screen
        // gives 960 px. A ratio above 1 is used as given.
        if (ratio <= 0) {
            boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            ratio = landscape ? 0.4 : 0.8;
        }
        lp.width = (int) (dm.widthPixels * ratio);
        window.setAttributes(lp);

        // The Listener runs last, after the content, texts and width are set, so it can find its
        // views and change any of them.
        if (builder.listener != null) {
            builder.listener.onDialogCreated(this);
        }
    }

    /**
     * With a custom layout a button view can be null, and it is then skipped. A null text hides
     * the button, and a null listener makes the button only close the dialog. The listener runs
     * before dismiss(), so it still sees the dialog shown.
     */
    private void bindButton(TextView button, String text, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // A Listener that returns true consumes the event before Dialog handles it, so returning
        // true for the Back key keeps the dialog open.
        if (builder.listener != null && builder.listener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Told when the dialog has set its content (views can be looked up), and offered each key
     * event first.
     */
    public interface Listener {
        void onDialogCreated(Dialog dialog);

        /**
         * By default every key goes on to the Dialog.
         */
        default boolean onKeyEvent(KeyEvent event) {
            return false;
        }
    }

    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;
        public int layoutId;
        public double widthRatio;
        public Listener listener;
        public int textColor;
        public int textSize;
        /** Null leaves the Dialog default. */
        public Boolean cancelable;
        public Boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidthRatio(double widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Colour resource of the message text. */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Message text size in sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * cancelable is applied before canceledOnTouchOutside, and
         * Dialog.setCanceledOnTouchOutside(true) turns cancelable on. So setCancelable(false)
         * combined with setCanceledOnTouchOutside(true) leaves the dialog cancelable.
         */
        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog(context, R.style.AEDialog);
            dialog.builder = this;
            if (cancelable != null) {
                dialog.setCancelable(cancelable);
            }
            if (canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            return dialog;
        }
    }
}
