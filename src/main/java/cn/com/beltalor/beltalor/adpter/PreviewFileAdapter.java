/*
 * Shows preview file entries with a name, a cover image and an action label chosen by file type.
 * The pdf and audio types use fixed drawables, while the video type loads its cover with Glide and
 * rounds the corners.
 */
package cn.com.beltalor.beltalor.adpter;

import android.widget.ImageView;

import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.PreviewFileItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PreviewFileAdapter extends BaseQuickAdapter<PreviewFileItem, BaseViewHolder> {


    public PreviewFileAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PreviewFileItem item) {
        helper.setText(R.id.tv_name, item.getFileName());
        // Type matching is exact and case-sensitive. Any other type sets only the name, so a
        // recycled holder keeps the cover and label of the row it showed before.
        switch (item.getFileType()) {
            case "pdf":
                helper.setImageResource(R.id.iv_cover, R.drawable.doc_icon);
                helper.setText(R.id.tv_desc, "查看");
                break;
            case "audio":
                helper.setImageResource(R.id.iv_cover, R.drawable.audio_icon);
                helper.setText(R.id.tv_desc, "播放音频");
                break;
            case "video":
                // If the cover fails to load, Glide shows the given error resource instead.
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getContext()).load(item.getVideoCover()).error(2131100465);
                // The 5 dp corner radius is converted to pixels for the screen density before the
                // rounding transform is built.
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(getContext(), 5.0F))))
                        .into((ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_desc, "播放视频");
                break;
        }
    }
}
