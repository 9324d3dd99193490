/*
 * Puts one entry into the route map: the path "/audio/play/list" in group "audio", resolving to
 * SongPlayListActivity as an activity route with no parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SongPlayListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/audio/play/list", RouteMeta.build(RouteType.ACTIVITY, SongPlayListActivity.class, "/audio/play/list", "audio", null, -1, -2147483648));
  }
}
