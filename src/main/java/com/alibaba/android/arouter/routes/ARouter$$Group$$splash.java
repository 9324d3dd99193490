/*
 * Registers "/splash/welcome" in group "splash", mapped to SplashActivity; like the other group
 * classes, loadInto only writes this one entry and keeps no state between calls.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.SplashActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$splash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/splash/welcome", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/splash/welcome", "splash", null, -1, Integer.MIN_VALUE));
  }
}
