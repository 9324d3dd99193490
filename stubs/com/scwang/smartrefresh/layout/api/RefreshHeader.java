// Stand-in for SmartRefreshLayout 1.1.x api.RefreshHeader: the 2.x interface under its 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
