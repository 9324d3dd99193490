/*
 * Butter Knife binding that fills the activity's title text, back button and content frame from a
 * root view, and clears them on unbind.
 */
package cn.com.beltalor.beltalor.jsbridge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

public class JsWebViewActivity_ViewBinding implements Unbinder {
    public JsWebViewActivity activity;

    @UiThread
    public JsWebViewActivity_ViewBinding(JsWebViewActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so the layout must keep these three ids and types.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", AppTextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
        target.contentFL= Utils.findRequiredViewAsType(source, R.id.content, "field 'contentFL'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JsWebViewActivity target = this.activity;
        // The activity reference is cleared first, so a second unbind call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mTitleTv = null;
        target.mBackBtn = null;
        target.contentFL = null;
    }
}
