/*
 * Assigns the three views a WebViewActivity declares with BindView, found by id in a source
 * hierarchy, and clears them again in unbind. No listeners are attached, so unbind only nulls the
 * fields. It throws IllegalStateException if called after the bindings were already cleared.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.AEWebview;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view is not of
    // the given type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.web_title_tv, "field 'mTitleTv'", AppTextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AEWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // This guard makes unbind single-use, since this.target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackBtn = null;
    target.webView = null;
  }
}
