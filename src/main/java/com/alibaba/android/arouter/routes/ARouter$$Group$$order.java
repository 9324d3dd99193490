/*
 * Registers "/order/list" in group "order" as an activity route to PrivateOrderActivity, the only
 * entry this loadInto writes into the caller-supplied map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.PrivateOrderActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/list", RouteMeta.build(RouteType.ACTIVITY, PrivateOrderActivity.class, "/order/list", "order", null, -1, -2147483648));
  }
}
