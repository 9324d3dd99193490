/*
 * Registers one route for the "pay" group: the key "/pay/result/", trailing slash included, maps
 * to PayResultActivity, and any existing entry under that key is replaced.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.PayResultActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/result/", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/pay/result/", "pay", null, -1, Integer.MIN_VALUE));
  }
}
