/*
 * Fills SetBookListActivity's title bar, refresh layout, content layout and recycler view from
 * source, each required and checked for its type, and nulls all four in unbind(). No click
 * listeners are installed here; the back click is set in the activity. Unbinding twice throws
 * IllegalStateException because target is cleared on the first call, and @CallSuper requires
 * subclasses that override unbind() to call super.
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

public class SetBookListActivity_ViewBinding implements Unbinder {
  public SetBookListActivity target;

  @UiThread
  public SetBookListActivity_ViewBinding(SetBookListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CommonRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ContentLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRefresh = null;
    target.mContentLayout = null;
    target.mRecyclerView = null;
  }
}
