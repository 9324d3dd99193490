// Stand-in for SmartRefreshLayout 1.1.x constant.SpinnerStyle (an enum there): the 2.x styles under the 1.x name.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle FixedFront =
            com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront;

    private SpinnerStyle() {
    }
}
