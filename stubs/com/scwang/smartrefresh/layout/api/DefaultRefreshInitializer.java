// Stand-in for SmartRefreshLayout 1.1.x api.DefaultRefreshInitializer: a 2.x initializer that hands the 1.x layout on.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshInitializer extends com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer {

    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);

    @Override
    default void initialize(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        initialize(context, (RefreshLayout) layout);
    }
}
