/*
 * Maps the single path "/add_baby/0" to AddBabyActivity under group "add_baby", with null for the
 * parameter-type map, priority -1 and the extra value -2147483648, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.AddBabyActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$add_baby implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/add_baby/0", RouteMeta.build(RouteType.ACTIVITY, AddBabyActivity.class, "/add_baby/0", "add_baby", null, -1, -2147483648));
  }
}
