/*
 * Ranking screen reachable through the router path /rank/0. initView colours the status bar.
 * initData fills the header with an avatar, a rank, a nickname and a score, then builds six list
 * entries and hands them to a RankAdapter on the RecyclerView. RankActivity_ViewBinding fills the
 * view fields, and through that binding a click on the back icon reaches onViewClicked.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.RankAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.RankModel;
import cn.com.beltalor.beltalor.widget.IconTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.StatusBarUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/rank/0")
public class RankActivity extends BaseRootActivity {
    @BindView(R.id.rebuild_text_rank_back)
    public IconTextView rebuildTextRankBack;
    @BindView(R.id.rebuild_rv_rank)
    public RecyclerView rebuildRvRank;
    @BindView(R.id.rebuild_iv_rank_avatar)
    public ImageView rebuildIvRankAvatar;
    @BindView(R.id.rebuild_text_rank_my_rank)
    public TextView rebuildTextRankMyRank;
    @BindView(R.id.rebuild_text_rank_nickname)
    public TextView rebuildTextRankNickname;
    @BindView(R.id.rebuild_text_rank_my_score)
    public TextView rebuildTextRankMyScore;
    /**
     * Backing list passed to the adapter. initData appends to it without clearing it, so each call
     * adds six more rows.
     */
    public List<RankModel> rankModels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
        // Colours the status bar with color_00BEBE and turns on its light mode through
        // StatusBarUtils.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_00BEBE));
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void initData() {
        // The placeholder and the error drawable are the same header image, so the avatar shows
        // that image both while loading and if loading fails.
        Glide.with(this)
                .load("")
                .placeholder(R.mipmap.rebuild_mipmap_ic_header)
                .error(R.mipmap.rebuild_mipmap_ic_header)
                .into(rebuildIvRankAvatar);
        rebuildTextRankMyRank.setText("4");
        rebuildTextRankNickname.setText("Holly");
        rebuildTextRankMyScore.setText("90");
        // Scores fall by two per row: i = 0..5 gives 100, 98, 96, 94, 92 and 90, each stored as a
        // string in a RankModel with the same nickname.
        for (int i = 0; i < 6; i++) {
            RankModel rankModel = new RankModel("", "Dora", String.valueOf(100 - 2 * i));
            rankModels.add(rankModel);
        }
        rebuildRvRank.setAdapter(new RankAdapter(R.layout.item_rank, rankModels));
    }

    /**
     * Bound by RankActivity_ViewBinding to the back icon. It returns through onBackPressed so the
     * normal back handling applies.
     */
    @OnClick(R.id.rebuild_text_rank_back)
    public void onViewClicked() {
        this.onBackPressed();
    }

    @Override
    public void onReload() {

    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }
}
