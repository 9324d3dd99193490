/*
 * List screen registered under the router path /teaching_book/setbook. initData sets the title bar
 * text and a back click that finishes the activity, then calls initAdapter. initAdapter builds a
 * SetBookAdapter over five integer items in a vertical RecyclerView, with an extra inflated layout
 * and item clicks that open /teaching_book/detail/0. getContentLayout hands the base activity the
 * bound ContentLayout.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.SetBookAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/teaching_book/setbook")
public class SetBookListActivity extends BaseRootActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.refresh)
    public CommonRefreshLayout mRefresh;

    @BindView(R.id.content_layout)
    public ContentLayout mContentLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Created on the first initAdapter call; whether it exists decides if later calls rebuild the
     * list or only refresh it.
     */
    public SetBookAdapter setBookAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_book;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleBar.setTitle("");
        titleBar.setOnBackClickListener(view -> finish());
        initAdapter();
    }

    @Override
    public void onReload() {

    }

    /**
     * The first call sets everything up. Later calls only notifyDataSetChanged, leaving the
     * existing items, the added view and the click handler in place.
     */
    public final void initAdapter() {
        if (setBookAdapter == null) {
            List<Integer> list = new ArrayList<>();
            // The items are the indices 0 to 4, giving five rows.
            for (int index = 0; index < 5; index++) {
                list.add(index);
            }
            setBookAdapter = new SetBookAdapter(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            View headView = LayoutInflater.from(this).inflate(R.layout.item_set_book_head, null);
            // item_set_book_head is added as a footer, so it is shown after the five rows.
            setBookAdapter.addFooterView(headView);
            // The cast selects the OnItemClickListener overload for the lambda. The position is
            // ignored, so every row opens the same detail route.
            setBookAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> ARouter.getInstance().build("/teaching_book/detail/0").navigation());
            mRecyclerView.setAdapter(setBookAdapter);
        } else {
            setBookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ContentLayout getContentLayout() {
        return mContentLayout;
    }
}
