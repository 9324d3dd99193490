/*
 * Adds one activity route, "/get_resource/0", targeting GetResourceActivity under group
 * "get_resource"; the null argument leaves the route without a parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.GetResourceActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$get_resource implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/get_resource/0", RouteMeta.build(RouteType.ACTIVITY, GetResourceActivity.class, "/get_resource/0", "get_resource", null, -1, -2147483648));
  }
}
