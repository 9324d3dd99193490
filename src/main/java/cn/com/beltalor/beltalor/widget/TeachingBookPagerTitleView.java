package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TeachingBookPagerTitleView extends SimplePagerTitleView {

    public TeachingBookPagerTitleView(Context context) {
        super(context);
    }

    /**
     * a sets 14sp text with the default typeface.
     */
    @Override
    public void a(int index, int totalCount) {
    super.a(index,totalCount);
        setTextSize(14);
        setTypeface(Typeface.DEFAULT);

    }

    /**
     * b sets 16sp text with the medium sans-serif typeface.
     */
    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        setTextSize(16);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

    }
}
