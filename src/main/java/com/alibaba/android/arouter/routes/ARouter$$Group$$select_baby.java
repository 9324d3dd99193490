/*
 * Registers "/select_baby/0" for SelectBabyActivity in its own group "select_baby", whose name is
 * the whole first segment, underscore included, and is distinct from the "select" group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SelectBabyActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$select_baby implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/select_baby/0", RouteMeta.build(RouteType.ACTIVITY, SelectBabyActivity.class, "/select_baby/0", "select_baby", null, -1, Integer.MIN_VALUE));
  }
}
