/*
 * Shows a grid list in a fragment, where a tap on an item opens one of two routes depending on an
 * integer type argument. initViews reads type from the arguments, switches the content layout to
 * its content layer, and then sets up the list through initAdapter. Item taps are routed through
 * ARouter. initViews uses the bound views directly.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookAdapter;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.base.view.IContentLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BookFragment extends BaseRootFragment{

    @BindView(2131362781)
    public CommonRefreshLayout mRefresh;

    @BindView(2131362757)
    public ContentLayout mContentLayout;

    @BindView(2131362780)
    public RecyclerView mRecyclerView;

    public TeachingBookAdapter adapter;
    /**
     * Read from the fragment arguments under the key "type". A value of 0 selects the set-book
     * route, and any other value selects the detail route.
     */
    public int type;


    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return 2131558768;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initViews() {
        // getArguments() must be non-null at this point, so the fragment has to be created with an
        // argument bundle.
        type = getArguments().getInt("type");
        mContentLayout.setViewLayer(IContentLayout.Layout.LAYER_CONTENT);
        initAdapter();
    }

    @Override
    public void initData() {

    }

    public final void initAdapter(){
        // The first branch sets up a three-column grid, the click handler and the adapter. Later
        // calls only refresh the existing adapter.
        if (adapter == null) {
            List list = new ArrayList();
            for (int i = 0; i < 7; i++) {
                list.add(i);
            }
            GridLayoutManager manager = new GridLayoutManager(activity, 3);
            mRecyclerView.setLayoutManager(manager);
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // type is read when the tap happens, not when the listener is created.
                if (type == 0) {
                    ARouter.getInstance().build("/teaching_book/setbook").navigation();
                } else {
                    ARouter.getInstance().build("/teaching_book/detail/0").navigation();
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
