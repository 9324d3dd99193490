/*
 * Contributes one route, "/fairyland/0" to FairylandActivity, to the caller's map under group
 * "fairyland", using priority -1 and extra -2147483648 like the other groups' routes.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.FairylandActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$fairyland implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fairyland/0", RouteMeta.build(RouteType.ACTIVITY, FairylandActivity.class, "/fairyland/0", "fairyland", null, -1, -2147483648));
  }
}
