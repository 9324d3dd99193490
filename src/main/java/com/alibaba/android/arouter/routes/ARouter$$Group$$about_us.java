/*
 * Registers one route, "/about_us/0", in the "about_us" group, mapping that path to
 * AboutAppActivity as an activity target when loadInto is given the caller's route map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.AboutAppActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$about_us implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/about_us/0", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/about_us/0", "about_us", null, -1, -2147483648));
  }
}
