/*
 * A RelativeLayout subclass that adds nothing beyond a constructor taking only a Context.
 */
package com.pelnevo.common.ui.RoundedView;

import android.content.Context;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {
    public RoundedRelativeLayout(Context context) {
        super(context);
    }
}
