/*
 * Adds the single "main" group route, mapping "/main/0" to MainActivity as an activity target in
 * the map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.MainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/0", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/0", "main", null, -1, -2147483648));
  }
}
