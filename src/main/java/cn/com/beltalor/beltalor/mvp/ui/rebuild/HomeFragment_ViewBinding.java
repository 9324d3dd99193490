/*
 * Binds HomeFragment's views with ButterKnife. The constructor looks up each required view in
 * source by id, casts it and assigns it to the fragment's field, and routes taps on the scan and
 * avatar views to clickListener through DebouncingOnClickListener. unbind reverses this by nulling
 * the fragment's fields and detaching both click listeners, so the fragment must not touch those
 * views afterwards.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.IconTextView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * The scan and avatar views are kept so that unbind can remove the click listeners set on
     * them.
     */
    public View scanView;
    public View avatarView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field when the id is missing from
        // source, so every id here must exist in the fragment's layout.
        target.rebuildRvHome = Utils.findRequiredViewAsType(source, R.id.rebuild_rv_home, "field 'rebuildRvHome'", RecyclerView.class);
        target.rebuildTextHi = Utils.findRequiredViewAsType(source, R.id.rebuild_text_hi, "field 'rebuildTextHi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rebuild_iv_home_scan, "field 'rebuildIvHomeScan' and method 'clickListener'");
        target.rebuildIvHomeScan = Utils.castView(view, R.id.rebuild_iv_home_scan, "field 'rebuildIvHomeScan'", IconTextView.class);
        scanView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // clickListener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rebuild_iv_home_avatar, "field 'rebuildIvHomeAvatar' and method 'clickListener'");
        target.rebuildIvHomeAvatar = Utils.castView(view, R.id.rebuild_iv_home_avatar, "field 'rebuildIvHomeAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        target.rebuildTextLevel = Utils.findRequiredViewAsType(source, R.id.rebuild_text_level, "field 'rebuildTextLevel'", TextView.class);
        target.rebuildLayoutHomeTitle = Utils.findRequiredViewAsType(source, R.id.rebuild_layout_home_title, "field 'rebuildLayoutHomeTitle'", RelativeLayout.class);
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
        target.lyLoading = Utils.findRequiredViewAsType(source, R.id.ly_loading, "field 'lyLoading'", CommonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A null target marks the binding as already cleared, so a second unbind throws at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rebuildRvHome = null;
        target.rebuildTextHi = null;
        target.rebuildIvHomeScan = null;
        target.rebuildIvHomeAvatar = null;
        target.rebuildTextLevel = null;
        target.rebuildLayoutHomeTitle = null;
        target.statusBar = null;
        target.lyLoading = null;
        scanView.setOnClickListener(null);
        scanView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
