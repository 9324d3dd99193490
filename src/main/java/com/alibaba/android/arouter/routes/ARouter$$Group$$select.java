/*
 * Group "select" holds one route, "/select/video/season" for SelectSeasonActivity;
 * "/select_baby/0" is not part of it, since its first segment "select_baby" names a separate
 * group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SelectSeasonActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$select implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/select/video/season", RouteMeta.build(RouteType.ACTIVITY, SelectSeasonActivity.class, "/select/video/season", "select", null, -1, Integer.MIN_VALUE));
  }
}
