/*
 * A LinearLayout subclass that only forwards the context constructor.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 线路组的RowView
 */

public class LineGroupView extends LinearLayout{
    public LineGroupView(Context context) {
        super(context);
    }
}
