/*
 * Binds AboutAppActivity's view fields from a root view, routes the back and update taps to
 * onViewClicked, and undoes all of it on unbind. The constructor looks up each required id and
 * assigns the matching field. The two clickable views are also kept in fields so that unbind can
 * remove their listeners. unbind may run only once: it clears the target first, so a second call
 * throws.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.TitleBar;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

public class AboutAppActivity_ViewBinding implements Unbinder {
  public AboutAppActivity target;

  public View updateClickView;

  public View aboutClickView;

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing or the view has another
    // type.
    target.mLogoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'mLogoImg'", ImageView.class);
    target.mVersionLayout = Utils.findRequiredViewAsType(source, R.id.ui_text_versionlayout, "field 'mVersionLayout'", RelativeLayout.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", AppTextView.class);
    target.textLatestVersion = Utils.findRequiredViewAsType(source, R.id.text_lasted_version, "field 'textLatestVersion'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    updateClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rebuild_pad_about_number = Utils.findRequiredViewAsType(source, R.id.rebuild_pad_about_number, "field 'rebuild_pad_about_number'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The back view is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any later unbind fail at the check above.
    this.target = null;

    target.mLogoImg = null;
    target.mVersionLayout = null;
    target.textIntro = null;
    target.tvVersionName = null;
    target.textLatestVersion = null;
    target.btnUpdate = null;
    target.rebuild_pad_about_number = null;
    target.titleBar = null;

    // Removing the listeners drops their references to the activity.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
  }
}
