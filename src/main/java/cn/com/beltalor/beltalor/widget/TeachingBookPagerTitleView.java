/*
 * Pager title for the MagicIndicator navigator that makes the selected tab stand out: selecting it
 * switches to 16 sp text in the sans-serif-medium face, and deselecting returns it to 14 sp in the
 * default face, each applied after the base class's own handling.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TeachingBookPagerTitleView extends SimplePagerTitleView {

    public TeachingBookPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    super.onDeselected(index,totalCount);
        setTextSize(14);
        setTypeface(Typeface.DEFAULT);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(16);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

    }
}
