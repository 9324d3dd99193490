/*
 * Registers the test group's one route, opening ChishengTestActivity at /test/chisheng; the root
 * table maps the "test" key to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.chishengtest.ChishengTestActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Path and group keep the "test" prefix of that key.
    atlas.put("/test/chisheng", RouteMeta.build(RouteType.ACTIVITY, ChishengTestActivity.class, "/test/chisheng", "test", null, -1, -2147483648));
  }
}
