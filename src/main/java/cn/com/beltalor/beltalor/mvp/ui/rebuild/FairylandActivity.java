/*
 * Shows the challenge list. initData asks the learning-resource presenter for current resources,
 * and showLearningResourceList keeps only entries whose business type is "challenge_field" in
 * challengeList. The adapter is created on the first non-null result and bound to the
 * RecyclerView. Tapping an item opens the "/js_web/0" route with the item's name as title and its
 * url. initView paints the title bar black, and both the title bar's left text and the separate
 * back text go back through onBackPressed.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.ChallengeAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.view.BLTextView;

import app.lesson.view.LearningResourceListView;
import app.presenter.LearningResourcePresenter;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description：仙境页面，展示挑战列表
 **/
@Route(path = "/fairyland/0")
public class FairylandActivity extends BaseRootActivity<LearningResourcePresenter> implements
        LearningResourceListView {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.rebuild_text_back)
    public TextView rebuildTextBack;
    @BindView(R.id.rebuild_text_fairyland_rank)
    public BLTextView rebuildTextFairylandRank;
    @BindView(R.id.rebuild_rv_challenge)
    public RecyclerView rebuildRvChallenge;

    //挑战列表
    public List<CurrentLearningResourceBean> challengeList = new ArrayList<>();

    //挑战列表适配器
    public ChallengeAdapter challengeAdapter;


    @Override
    public void initInjector() {
        presenter = new LearningResourcePresenter();
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rebuild_activity_fairyland;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color
                .color_title_black));
        StatusBarUtils.setLightStatusBar(this, true);
        // The title bar's status strip and top bar use the same color_title_black as the system
        // status bar set above. The title and back text use titleBar_bg_color.
        titleBar.getStatusBarView().setBgColor(ResourceUtils.getColor(R.color
                .color_title_black));
        titleBar.getTopBarRL().setBackgroundColor(ResourceUtils.getColor(R.color
                .color_title_black));
        //设置标题
        titleBar.getTitleTv().setText(getString(R.string.fairyland));
        titleBar.getTitleTv().setTextColor(ResourceUtils.getColor(R.color.titleBar_bg_color));
        //设置返回按钮文字颜色
        titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(R.color.titleBar_bg_color));
        //设置返回按钮点击事件
        titleBar.getLeftTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void initData() {
        // Results are delivered through the LearningResourceListView callbacks implemented below.
        presenter.loadCurrentLearningResources();
    }

    @Override
    public void onReload() {

    }


    @OnClick(R.id.rebuild_text_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rebuild_text_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLearningResourceList(List<CurrentLearningResourceBean> list) {
        // A null list is ignored. Matching is case-insensitive, so "Challenge_Field" is kept too,
        // and an entry with a null business type is skipped. Entries are appended, so a second
        // call adds to the items already collected.
        if (list != null) {
            for (CurrentLearningResourceBean item : list) {
                if ("challenge_field".equalsIgnoreCase(item
                        .getBusinessType())) {
                    challengeList.add(item);
                }
            }
            // 创建挑战列表适配器, 并设置点击事件
            if (challengeAdapter == null) {
                challengeAdapter = new ChallengeAdapter(challengeList);
                rebuildRvChallenge.setAdapter(challengeAdapter);
                challengeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                        // The item is read from the adapter's data at the clicked position. Its
                        // name and url are passed as the "title" and "url" extras of the web
                        // route.
                        CurrentLearningResourceBean resourceBean = (CurrentLearningResourceBean) mAdapter
                                .getData().get(position);
                        ARouter.getInstance().build("/js_web/0").withString
                                ("title", resourceBean.getName())
                                .withString("url", resourceBean.getUrl())
                                .navigation();
                    }
                });
            }
        }
    }

    @Override
    public void onLearningResourceEmpty() {

    }

}
