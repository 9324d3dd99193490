/*
 * Looks up the fragment's refresh layout, content layout and list by resource id in the given root
 * and assigns them to its fields. unbind clears those fields and refuses a second call. No click
 * listeners are attached, so only field references are held.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.base.view.ContentLayout;

import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

public class BookFragment_ViewBinding implements Unbinder {
  public BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, 2131362781, "field 'mRefresh'", CommonRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, 2131362757, "field 'mContentLayout'", ContentLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362780, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mContentLayout = null;
    target.mRecyclerView = null;
  }
}
