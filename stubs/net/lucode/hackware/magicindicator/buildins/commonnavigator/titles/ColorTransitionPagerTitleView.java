// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView (the colour blend while swiping is left out).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
