package edu.english.client.app.util;

import android.content.Context;
import android.widget.Toast;

import cn.com.beltalor.beltalor.R;

import java.lang.ref.WeakReference;

/**
 * The error shown by BaseView.showError: a short "request failed" toast.
 */
public class ErrorViewHelper {

    public WeakReference<Context> context;

    public ErrorViewHelper(WeakReference<Context> context) {
        this.context = context;
    }

    public static ErrorViewHelper attach(WeakReference<Context> context) {
        return new ErrorViewHelper(context);
    }

    /**
     * Does nothing once the context is gone.
     */
    public void show() {
        Context ctx = context.get();
        if (ctx != null) {
            Toast.makeText(ctx, R.string.request_failed_retry, Toast.LENGTH_SHORT).show();
        }
    }
}
