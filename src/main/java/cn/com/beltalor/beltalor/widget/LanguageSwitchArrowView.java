/*
 * A RelativeLayout subclass with only a context constructor, adding no behaviour.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 语言切换ArrowView
 */

public class LanguageSwitchArrowView extends RelativeLayout{


    public LanguageSwitchArrowView(Context context) {
        super(context);
    }
}
