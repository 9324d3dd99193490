/*
 * Tab title for a MagicIndicator pager, built from one ColumnBean. The constructor picks a
 * large-screen or a normal layout and sets the column name. onSelected and onDeselected swap the
 * icon URL, the background color and the visibility of the title and indicator. On normal screens
 * the title shows only for the selected tab, while on large screens it always shows.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

import com.noober.background.view.BLImageView;

import app.glide.GlideHelper;

import app.util.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class DiscoverTabTitleView extends CommonPagerTitleView {
    public Context context;
    public ColumnBean column;
    public TextView titleView;
    public BLImageView backgroundView;
    public BLImageView iconView;
    public ImageView indicatorView;

    public DiscoverTabTitleView(Context context, ColumnBean column) {
        super(context);
        this.context = context;
        this.column = column;
        // Both layouts must contain imagebg, imageIcon, tvTitle and imgIndicator, because the
        // lookups below cast and use them directly.
        setContentView(DisplayUtils.isLargeScreen(context) ? R.layout.view_discover_tab_title_large : R.layout.view_discover_tab_title);
        backgroundView = (BLImageView) findViewById(R.id.imagebg);
        iconView = (BLImageView) findViewById(R.id.imageIcon);
        titleView = (TextView) findViewById(R.id.tvTitle);
        indicatorView = (ImageView) findViewById(R.id.imgIndicator);
        titleView.setText(column.getName());
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // The placeholder color fills the icon while the unselected icon URL loads.
        GlideHelper.with(context).load(column.getDefaultIconUrl())
                .placeholder(R.color.btn_bg_F7ee7ab28895)
                .into(iconView);
        backgroundView.setBackground(ObjectKtUtilKt.getDrawable(R.color.btn_bg_F7ee7ab28895, DisplayUtils.dipToPx(40.0F)));
        if (!DisplayUtils.isLargeScreen(context)) {
            titleView.setVisibility(GONE);
        }
        indicatorView.setVisibility(GONE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        GlideHelper.with(context).load(column.getSelectedIconUrl())
                .placeholder(R.color.btn_bg_F7ee7ab28895)
                .into(iconView);
        // Selected tabs get a color_FFFFFF background and unselected ones btn_bg_F7ee7ab28895,
        // each built with 40 dp converted to pixels.
        backgroundView.setBackground(ObjectKtUtilKt.getDrawable(R.color.color_FFFFFF, DisplayUtils.dipToPx(40.0F)));
        titleView.setVisibility(VISIBLE);
        indicatorView.setVisibility(VISIBLE);
    }

    /**
     * Returns the same TextView whose visibility onSelected and onDeselected toggle.
     */
    public TextView getTvTab() {
        return titleView;
    }
}
