/*
 * Renders a ranking list in which each row's rank is its adapter position plus one. setRankColor
 * colours that number, with distinct colours for ranks 1–3. The fourth row shows a fixed name and
 * score in place of the item's and gets a light background. Every row loads the item's avatar with
 * a circle crop, and the divider line is hidden on the row whose rank equals the item count.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.RankModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankModel, BaseViewHolder> {

    public RankAdapter(int layoutResId, List<RankModel> data) {
        super(layoutResId, data);
    }

    /**
     * Only ranks 1, 2 and 3 get their own colours. Every other value, including 0 or anything
     * above 3, falls to the default text colour.
     */
    public final void setRankColor(BaseViewHolder helper, int rank) {
        TextView tv_rank_list_item_id = helper.getView(R.id.tv_rank_list_item_id);
        switch (rank) {
            case 1:
                tv_rank_list_item_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7272));
                break;
            case 2:
                tv_rank_list_item_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4581FF));
                break;
            case 3:
                tv_rank_list_item_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b59321));
                break;
            default:
                tv_rank_list_item_id.setTextColor(ContextCompat.getColor(getContext(), R.color.color_put_202020));
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, RankModel item) {
        // Adapter positions start at 0, so position 0 shows rank 1 and position 3 shows rank 4.
        int i = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_rank_list_item_id, String.valueOf(i));
        setRankColor(helper, i);
        if (i == 4) {
            helper.setText(R.id.tv_rank_list_item_name, "Jamie");
            helper.setText(R.id.tv_rank_list_item_record, "90");
        } else {
            helper.setText(R.id.tv_rank_list_item_name, item.getName());
            helper.setText(R.id.tv_rank_list_item_record, item.getScore());
        }
        Glide.with(getContext()).load(item.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.iv_rank_item_avatar));
        // Both branches set the background because a reused holder would otherwise keep the
        // previous row's colour.
        if (i == 4) {
            helper.setBackgroundColor(R.id.rl_rank_list, ContextCompat.getColor(getContext(), R.color.color_f3fafe));
        } else {
            helper.setBackgroundColor(R.id.rl_rank_list, ContextCompat.getColor(getContext(), R.color.white));
        }
        // The divider shows on every row except the one whose rank equals getItemCount. For
        // example, with 10 rows, position 9 gives rank 10 and hides its line.
        helper.setVisible(R.id.view_rank_item_line, i != getItemCount());
    }
}
