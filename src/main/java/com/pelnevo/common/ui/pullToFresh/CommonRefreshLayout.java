/*
 * Refresh layout that turns load-more off in both constructors and lets callers switch
 * pull-to-refresh on with enableRefreshMode.
 */
package com.pelnevo.common.ui.pullToFresh;

import android.content.Context;
import android.util.AttributeSet;

public class CommonRefreshLayout extends BaseRefreshLayout {

    public CommonRefreshLayout(Context context) {
        super(context);
        initView();
    }


    /**
     * Declared final so a subclass cannot change what runs during construction.
     */
    public final void initView() {
        setEnableLoadMore(false);
    }


    public void enableRefreshMode() {
        setEnableRefresh(true);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
