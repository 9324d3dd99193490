/*
 * Shows home content entries as a grid or list of books. Each row gets the entry's name and its
 * vertical cover image, drawn with corners rounded by 8 over a white placeholder.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.RoundedCropTransform;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PhoneHomeBookAdapter extends BaseQuickAdapter<HomeContentBean.ContentDTOList, BaseViewHolder> {
    public PhoneHomeBookAdapter(List<HomeContentBean.ContentDTOList> data) {
        // The row layout is the team-lesson book layout, so the view ids bound in convert are the
        // ones that layout defines.
        super(R.layout.item_phone_team_lesson_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeContentBean.ContentDTOList item) {
        helper.setText(R.id.tv_item_phone_team_lesson_book_name, item.getName());
        // No error image is set here, unlike the teacher-photo loads in the other adapters.
        GlideHelper.with(getContext())
                .load(item.getVerticalCoverUrl())
                .placeholder(R.color.white)
                .transform(new RoundedCropTransform(8))
                .into((ImageView) helper.getView(R.id.iv_item_phone_team_lesson_book_image));
    }
}
