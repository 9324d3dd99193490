// Stand-in for SmartRefreshLayout 1.1.x api.DefaultRefreshHeaderCreator: a 2.x creator that hands the 1.x layout on.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {

    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context,
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, (RefreshLayout) layout);
    }
}
