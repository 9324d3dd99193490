package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.RoundedCropTransform;
import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import f.e.a.l.i_2;

import java.util.List;

public class ChallengeAdapter extends BaseQuickAdapter<CurrentLearningResourceBean, BaseViewHolder> {
    public ChallengeAdapter(List<CurrentLearningResourceBean> list) {
        super(2131558864, list);
    }

    @Override
    public void convert(BaseViewHolder helper, CurrentLearningResourceBean item) {
        helper.setText(2131363237, item.getName());
        GlideHelper.with(d()).a(item != null ? item.getThumbnailUrl() : "").b(ObjectKtUtilKt.createSolidDrawable(2131100240, DisplayUtils.dipToPx(15.0F))).a(new i_2[]{new f.e.a.l.m.d.i_2(), new RoundedCropTransform(15)}).a((ImageView) helper.b(2131363236));
    }
}
