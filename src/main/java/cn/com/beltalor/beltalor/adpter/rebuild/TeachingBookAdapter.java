/*
 * Binds teaching-book rows. Each row shows a cover with rounded corners, a type badge, the book
 * name and its ISBN. A container below holds one hand-inflated row per sub-book, and the item's
 * expanded flag controls whether that container is visible. The sub-book rows are rebuilt on every
 * bind, whether or not the row is expanded. Tapping a sub-book row opens the detail route with a
 * bundle built from the parent book and that sub-book.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.GlideHelper;
import app.ui.util.RoundedCropTransform;
import app.util.DisplayUtils;
import app.util.ResourceUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLImageView;

import java.util.ArrayList;
import java.util.List;

public class TeachingBookAdapter extends BaseQuickAdapter<TeachingBookBean, BaseViewHolder> {

    public TeachingBookAdapter(List<TeachingBookBean> data) {
        super(R.layout.item_teaching_books, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeachingBookBean item) {

        com.noober.background.view.BLImageView iv = helper.getView(R.id.iv_item_teaching_books_cover);
        String coverUrl = item.getCoverLargeFilePath();
        // This grey drawable with 15dp corners (converted to pixels) is the whole image when there
        // is no cover URL, and the placeholder and error image when there is one.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ResourceUtils.getColor(R.color.color_ECEFF3));
        gd.setCornerRadius(DisplayUtils.dipToPx(15.0F));
        // A null or empty cover URL shows the grey drawable directly rather than starting a load.
        if (TextUtils.isEmpty(coverUrl)) {
            GlideHelper.with(getContext())
                    .asDrawableWith(gd)
                    .transform(new RoundedCropTransform(15))
                    .into(iv);
        } else {
            GlideHelper.with(getContext())
                    .load(coverUrl)
                    .dontAnimate()
                    .placeholder(gd)
                    .error(gd)
                    .transform(new RoundedCropTransform(15))
                    .into(iv);
        }

        TextView tv_item_teaching_books_type_icon = helper.getView(R.id.tv_item_teaching_books_type_icon);
        // The badge is hidden only for the book type "single", ignoring case. Any other type,
        // including null, shows it.
        if ("single".equalsIgnoreCase(item.getBookType())) {
            tv_item_teaching_books_type_icon.setVisibility(View.GONE);
        } else {
            tv_item_teaching_books_type_icon.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_item_teaching_books_name, item.getBookName());
        helper.setText(R.id.tv_item_teaching_books_isbn, item.getIsbn());

        LinearLayout subBooksLayout = helper.getView(R.id.ll_item_teaching_books_sub_book);
        // Expansion is read from the bean, so changing it means updating isExpanded on the item
        // and rebinding the row.
        if (item.isExpanded()) {
            subBooksLayout.setVisibility(View.VISIBLE);
        } else {
            subBooksLayout.setVisibility(View.GONE);
        }

        //put sub books data
        List<TeachingBookBean.SubBookListBean> subBookList = item.getSubBookList();
        if (subBookList != null) {
            // A reused holder still holds the sub-rows of the book it showed before, so they are
            // cleared before adding new ones; without this, rows would pile up on each bind.
            subBooksLayout.removeAllViews();
            for (int i = 0; i < subBookList.size(); i++) {
                TeachingBookBean.SubBookListBean subBook = subBookList.get(i);

                // Inflating with a null parent means the item layout's root layout params are not
                // applied; addView then gives the row the container's default params.
                View inflate = View.inflate(getContext(), R.layout.item_sub_book, null);
                TextView subBookName = inflate.findViewById(R.id.tv_item_sub_book_name);
                View subBookLine = inflate.findViewById(R.id.view_item_sub_book_line);

                // The last sub-row hides its divider. For example, with 3 sub-books, only i == 2
                // hides it.
                if (i == subBookList.size() - 1) {
                    subBookLine.setVisibility(View.GONE);
                } else {
                    subBookLine.setVisibility(View.VISIBLE);
                }


                subBookName.setText(subBook.getBookName());

                // The listener captures this bind's item, sub-book and list. The cover and
                // print-info id come from the parent book, while the publish id and series name
                // come from the tapped sub-book.
                inflate.setOnClickListener((view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("cover", item.getCoverLargeFilePath());
                    bundle.putString("printInfoId", item.getBookPrintInfoId());
                    bundle.putString("publishId", subBook.getBookPublishInfoId());
                    bundle.putString("type", "set");
                    bundle.putString("title", subBook.getSeriesName());
                    // The cast requires getSubBookList to return an ArrayList; any other List type
                    // throws ClassCastException on tap.
                    bundle.putSerializable("subBookList", (ArrayList) subBookList);
                    ObjectKtUtilKt.startARouter("/teaching_book/detail/0", bundle);
                }));


                subBooksLayout.addView(inflate);

            }
        }


    }
}
