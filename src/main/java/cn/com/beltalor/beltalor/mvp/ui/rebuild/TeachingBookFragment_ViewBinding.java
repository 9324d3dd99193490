/*
 * Fills four view fields of the teaching-book list fragment (title bar, recycler view, content
 * layout and refresh layout) from `source`, with no click listeners. `unbind` nulls those fields
 * so the fragment stops holding its views. Calling it twice throws `IllegalStateException`.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

public class TeachingBookFragment_ViewBinding implements Unbinder {
    public TeachingBookFragment target;

    @UiThread
    public TeachingBookFragment_ViewBinding(TeachingBookFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the stated class, so a layout
        // change surfaces here rather than as a later null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_layout, "field 'mContentLayout'", ContentLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sl_course_list, "field 'mRefresh'", CommonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachingBookFragment target = this.target;
        // A second `unbind` fails here, because the first one set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.mContentLayout = null;
        target.mRefresh = null;
    }
}
