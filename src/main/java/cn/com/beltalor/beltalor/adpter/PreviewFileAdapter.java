package cn.com.beltalor.beltalor.adpter;

import android.widget.ImageView;

import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.PreviewFileItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import f.e.a.c_2;
import f.e.a.g_2;
import f.e.a.l.m.d.w;
import f.e.a.p.e_2;

import java.util.List;

public class PreviewFileAdapter extends BaseQuickAdapter<PreviewFileItem, BaseViewHolder> {


    public PreviewFileAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void a(BaseViewHolder helper, PreviewFileItem item) {
        helper.a(R.id.tv_name, item.getFileName());
        // Only "pdf", "audio" and "video" match, case-sensitively. Any other type leaves the cover
        // and description as the recycled view had them, and a null type throws
        // NullPointerException.
        switch (item.getFileType()) {
            case "pdf":
                helper.c(R.id.iv_cover, R.drawable.doc_icon);
                helper.a(R.id.tv_desc, "查看");
                break;
            case "audio":
                helper.c(R.id.iv_cover, R.drawable.audio_icon);
                helper.a(R.id.tv_desc, "播放音频");
                break;
            case "video":
                g_2 requestBuilder = (g_2) c_2.d(d()).a(item.getVideoCover()).a(2131100465);
                // 5 dp is converted to pixels for the current screen density.
                requestBuilder.a(e_2.b(new w(DisplayUtils.dpToPx(d(), 5.0F))))
                        .a((ImageView) helper.b(R.id.iv_cover));
                helper.a(R.id.tv_desc, "播放视频");
                break;
        }
    }
}
