// Stand-in for SmartRefreshLayout 1.1.x api.DefaultRefreshFooterCreator: a 2.x creator that hands the 1.x layout on.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {

    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(@NonNull Context context,
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshFooter(context, (RefreshLayout) layout);
    }
}
