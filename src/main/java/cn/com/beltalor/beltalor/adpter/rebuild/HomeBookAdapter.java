/*
 * Shows each picture book's name and its cover image. The cover loads with a placeholder and
 * rounded-corner cropping.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.RoundedCropTransform;

import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeBookAdapter extends BaseQuickAdapter<PadPictureBookBean, BaseViewHolder> {
    public HomeBookAdapter(List<PadPictureBookBean> list) {
        super(2131558792, list);
    }

    @Override
    public void convert(BaseViewHolder helper, PadPictureBookBean item) {
        helper.setText(2131363468, item.getName());
        // Only the rounded transform is applied here, with no center-crop before it.
        GlideHelper.with(getContext()).load(item.getCoverUrl()).placeholder(2131100523).transform(new RoundedCropTransform(8)).into((ImageView) helper.getView(2131363153));
    }
}
