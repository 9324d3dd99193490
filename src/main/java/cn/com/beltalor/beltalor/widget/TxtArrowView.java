/*
 * Empty RelativeLayout subclass with only the Context constructor, adding no behaviour.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class TxtArrowView extends RelativeLayout {
    public TxtArrowView(Context context) {
        super(context);
    }
}
