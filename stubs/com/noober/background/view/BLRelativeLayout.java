// Stand-in for BackgroundLibrary's BLRelativeLayout: a plain RelativeLayout (the library's bl_ attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {

    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
