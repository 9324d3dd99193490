/*
 * Registers the path "/live/page" in group "live", resolving to CylaFenActivity; the route type is
 * ACTIVITY, so the target is an activity class rather than a service or fragment.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.nemolive.ui.CylaFenActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/page", RouteMeta.build(RouteType.ACTIVITY, CylaFenActivity.class, "/live/page", "live", null, -1, -2147483648));
  }
}
