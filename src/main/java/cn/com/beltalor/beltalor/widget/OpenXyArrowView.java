/*
 * A RelativeLayout subclass with only a context constructor and no added behaviour.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class OpenXyArrowView extends RelativeLayout{

    public OpenXyArrowView(Context context) {
        super(context);
    }
}
