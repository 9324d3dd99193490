/*
 * Binds each learning-resource entry to the item layout passed to the base adapter. The entry's
 * name goes into a text view. Its thumbnail loads into an image view with a placeholder drawable,
 * is center-cropped and then gets rounded corners.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.RoundedCropTransform;
import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.load.Transformation;

import java.util.List;

public class ChallengeAdapter extends BaseQuickAdapter<CurrentLearningResourceBean, BaseViewHolder> {
    public ChallengeAdapter(List<CurrentLearningResourceBean> list) {
        super(2131558864, list);
    }

    @Override
    public void convert(BaseViewHolder helper, CurrentLearningResourceBean item) {
        helper.setText(2131363237, item.getName());
        // Center-crop runs before the rounded transform, so the corners are cut from the already
        // filled frame. The placeholder drawable is requested with 15 dp converted to pixels.
        GlideHelper.with(getContext()).load(item != null ? item.getThumbnailUrl() : "").placeholder(ObjectKtUtilKt.getDrawable(2131100240, DisplayUtils.dipToPx(15.0F))).transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCropTransform(15)}).into((ImageView) helper.getView(2131363236));
    }
}
