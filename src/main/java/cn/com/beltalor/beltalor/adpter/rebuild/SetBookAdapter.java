/*
 * Renders identical book rows: the Integer items only decide how many rows there are. Each row
 * gets fixed title text and a cover filled from a plain colour resource.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;

import app.glide.GlideHelper;
import app.ui.util.SelectiveCornerTransform;

import cn.com.beltalor.beltalor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SetBookAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public SetBookAdapter(List<Integer> data) {
        super(R.layout.item_set_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_item_set_book_name, "Students's book");
        ImageView imageView = helper.getView(R.id.view_item_set_book_cover);
        // A colour resource is loaded in place of an image URL. Only the first two of the four
        // corner flags are true, so just those two corners are rounded by 15.
        GlideHelper.with(getContext())
                .load(R.color.color_ECEFF3)
                .transform(new SelectiveCornerTransform(15, true, true, false, false))
                .into(imageView);
    }
}
