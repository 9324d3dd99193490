/*
 * Binds a two-kind list of course resource rows. convert reads each item's type: type 0 items go
 * to convertTitle, which shows a title text, and type 1 items go to convertResource, which shows
 * the resource name and picks an icon from the resource's type string. Icons are loaded with
 * GlideHelper using the adapter's context.
 */
package cn.com.beltalor.beltalor.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.glide.GlideHelper;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.CourseResourceMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CourseResourceAdapter extends BaseMultiItemQuickAdapter<CourseResourceMultiItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CourseResourceMultiItem item) {
        // Item types other than 0 and 1 match no case, so their holder views are left unchanged.
        switch (item.getItemType()) {
            case 0:
                convertTitle(helper, item);
                break;
            case 1:
                convertResource(helper, item);
                break;
        }
    }

    public final void convertTitle(BaseViewHolder helper, CourseResourceMultiItem item) {
        helper.setText(R.id.itemText, item.getTitle());
    }

    public final void convertResource(BaseViewHolder helper, CourseResourceMultiItem item) {
        helper.setText(2131362414, item.getListBean().getName());
        ImageView imageView = helper.getView(R.id.iv_type);
        String type = item.getListBean().getType();
        // A null or empty type is treated as a document, so a row with missing data still gets an
        // icon.
        if (TextUtils.isEmpty(type)) {
            type = "document";
        }
        // The starting icon is the one the document case uses, so unrecognised types such as "pdf"
        // also show the document icon.
        int rid = 2131689521;
        /*
         * document（文档）, audio（音频）, video（视频）, picture(图片), h5（H5）
         * */
        switch (type.toLowerCase()) {
            // Matching runs on the lowercased type, so "Video" and "VIDEO" both select the video
            // icon.
            case "document":
                rid = 2131689521;
                break;
            case "audio":
                rid = 2131689517;
                break;
            case "video":
                rid = 2131689523;
                break;
            case "picture":
                rid = 2131689522;
                break;
            case "h5":
                rid = 2131689519;
                break;
        }
        GlideHelper.with(getContext()).load(Integer.valueOf(rid)).into(imageView);
    }
}
