/*
 * Shows a pull-to-refresh list of teaching books and opens the detail screen for the one the user
 * taps. `initData2` creates the presenter, and `initViews` wires the refresh gesture and asks that
 * presenter to load. The presenter returns results through `showTeachingBookList`, which refills
 * the shared `beanList` and builds or refreshes the adapter. A tap on a `"single"` book routes
 * straight to the detail route. Any other book opens a dialog of its sub-books, and picking one
 * routes with type `"set"`. The title bar's right button launches a barcode scanner whose result
 * is handled in `onActivityResult`.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.SubBookAdapter;
import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookAdapter;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.pelnevo.common.ui.dialog.ListViewDialog;
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

import app.presenter.TeachingBookPresenter2;
import app.lesson.view.TeachingBookView;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TeachingBookFragment extends BaseRootFragment<TeachingBookPresenter2> implements TeachingBookView {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.id_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.id_recycler_view_layout)
    public ContentLayout mContentLayout;
    @BindView(R.id.sl_course_list)
    public CommonRefreshLayout mRefresh;

    /**
     * The adapter is built on this exact list instance. Updates must therefore clear and refill
     * it; assigning a new list would leave the adapter showing stale data.
     */
    public List<TeachingBookBean> beanList = new ArrayList<>();
    public TeachingBookAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teaching_book;
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        presenter.loadTeachingBooks();
        presenter.reloadOnEvent();
    }

    /**
     * A null or empty sub-book list returns without showing any dialog.
     */
    public final void showSubBookDialog(List<TeachingBookBean.SubBookListBean> subBookList) {
        if(subBookList == null || subBookList.size() == 0){
            return;
        }

        ListViewDialog subBookDialog = new ListViewDialog(activity);

        SubBookAdapter subBookAdapter = new SubBookAdapter(R.layout.rebuid_item_sub_book_list, subBookList);
        // The lambda's own `adapter` parameter shadows the field, so the item is read from
        // `subBookAdapter` directly.
        subBookAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            TeachingBookBean.SubBookListBean subBookBean = (TeachingBookBean.SubBookListBean) subBookAdapter.getData().get(position);
            subBookDialog.dismiss();
            // Besides the chosen book's title and id, the whole sub-book list is passed as a
            // `Serializable`. The cast requires it to be an `ArrayList`; any other `List` type
            // throws `ClassCastException` when tapped.
            ARouter.getInstance()
                    .build("/teaching_book/detail/0")
                    .withString("title", subBookBean.getSeriesName())
                    .withString("publishId", subBookBean.getBookPublishInfoId())
                    .withString("type", "set")
                    .withSerializable("subBookList", (ArrayList<TeachingBookBean.SubBookListBean>)subBookList)
                    .navigation();
        });

        subBookDialog.setNegativeButton(getString(R.string.cancel), null);
        subBookDialog.setAdapter(subBookAdapter);
        subBookDialog.show();
    }

    public void hideRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void initData() {
        titleBar.setTitle("教材");
        titleBar.getTitleTv().setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.getLeftTv().setVisibility(View.GONE);
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white));
        titleBar.getRightTv().setText(getString(R.string.sweep_reading));
        titleBar.getRightTv().setTextColor(ResourceUtils.getColor(R.color.dfc10));
        titleBar.getRightTv().setTextSize(18);
        // Opens the barcode scanner; the result comes back in onActivityResult.
        titleBar.getRightTv().setOnClickListener(view -> {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // 10001 must match the request code tested in `onActivityResult`, or the scan result
            // is ignored.
            startActivityForResult(intent, 10001);

        });
    }

    @Override
    public void initData2() {
        // Both `initViews` and the refresh listener call `presenter`, so this must have run before
        // either.
        presenter = new TeachingBookPresenter2();
    }

    public final void initRefreshLayout() {
        // Load-more is switched off, so the only gesture is pull-to-refresh, which reloads the
        // whole list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshlayout -> {
            presenter.loadTeachingBooks();
        });
    }

    @Override
    public void showTeachingBooks(List<TeachingBookBean> result) {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public void onTeachingBookRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void showTeachingBookList(List<TeachingBookBean> list) {
        // Stopping the refresh indicator here covers both the first load and any later
        // pull-to-refresh, since each ends in this callback.
        mRefresh.finishRefresh();
        // Clear plus `addAll` keeps the instance the adapter holds; `list` must be non-null or
        // `addAll` throws.
        beanList.clear();
        beanList.addAll(list);
        showBookList();

    }

    public final void showBookList() {
        // The adapter is built only on the first delivery. For example, a first load of 3 books
        // creates it with its footer, and a later refresh returning 5 books just refills
        // `beanList` and falls through to `notifyDataSetChanged`.
        if (adapter == null) {
            adapter = new TeachingBookAdapter(beanList);

            View emptyView = LayoutInflater.from(activity).inflate(R.layout.remould_empty_view, null);
            // Attached as a footer row, so this view appears after the book items rather than in
            // place of them.
            adapter.addFooterView(emptyView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);

            // The lambda parameter `adapter` shadows the field, hence the explicit `this.adapter`
            // below.
            adapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                TeachingBookBean bookBean = (TeachingBookBean) this.adapter.getData().get(position);
                // Calling `equalsIgnoreCase` on the literal means a null book type falls into the
                // else branch. That branch opens the sub-book dialog, which returns at once if
                // there are no sub-books.
                if ("single".equalsIgnoreCase(bookBean.getBookType())) {
                    ARouter.getInstance()
                            .build("/teaching_book/detail/0")
                            .withString("title", bookBean.getSeriesName())
                            .withString("publishId", bookBean.getBookPublishInfoId())
                            .withString("type", "single")
                            .navigation();
                } else {
                    showSubBookDialog(bookBean.getSubBookList());
                }


            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTeachingBookEmpty() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 10001 with non-null data and extras opens the
        // check-result route. The route is opened without passing any scanned value.
        if (requestCode == 10001 && data != null) {
            if(data.getExtras() == null){
                return;
            }
            ARouter.getInstance().build("/teaching_book/check/result").navigation();
        }
    }
}
