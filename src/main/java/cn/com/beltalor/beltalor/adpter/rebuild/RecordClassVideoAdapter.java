/*
 * Lists recorded class videos. Each row shows the video's name and loads its thumbnail URL into
 * the picture view with all four corners rounded by 15.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.SelectiveCornerTransform;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecordClassVideoAdapter extends BaseQuickAdapter<RecordClassVideoBean, BaseViewHolder> {

    public RecordClassVideoAdapter(List<RecordClassVideoBean> data) {
        super(R.layout.item_record_class_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordClassVideoBean item) {
        helper.setText(R.id.tv_item_record_class_video_title, item.getName());

        ImageView iv_video_picture = helper.getView(R.id.iv_item_record_class_video_picture);

        String videoThumb = item.getThumbnailUrl();

        // All four corner flags are true, so every corner is rounded. No placeholder or error
        // image is set, so nothing stands in while the thumbnail loads.
        GlideHelper.with(getContext())
                .load(videoThumb)
                .transform(new SelectiveCornerTransform(15, true, true, true, true))
                .into(iv_video_picture);
    }
}
