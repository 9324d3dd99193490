/*
 * Sets the fragment's webView field from the R.id.web_view view found in the source view, and
 * clears it again on unbind. Because unbind nulls its target first, a second unbind throws
 * IllegalStateException rather than clearing anything twice.
 */
package cn.com.beltalor.beltalor.jsbridge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.AEWebview;

/** Binds JSWebFragment's page view (@BindView web_view). */
public class JSWebFragment_ViewBinding implements Unbinder {
    public JSWebFragment target;

    @UiThread
    public JSWebFragment_ViewBinding(JSWebFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AEWebview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
    }
}
