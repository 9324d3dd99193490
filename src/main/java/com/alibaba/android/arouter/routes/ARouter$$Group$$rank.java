/*
 * Holds one route in group "rank": "/rank/0" maps to RankActivity, and the key and the path
 * argument are the same string, so the stored path matches the lookup key.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.RankActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$rank implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rank/0", RouteMeta.build(RouteType.ACTIVITY, RankActivity.class, "/rank/0", "rank", null, -1, Integer.MIN_VALUE));
  }
}
