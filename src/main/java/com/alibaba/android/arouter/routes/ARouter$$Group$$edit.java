/*
 * Maps the path "/edit/info/0" to EditInfoActivity in the "edit" group; the path string is both
 * the map key and the path stored in the RouteMeta, and the two must agree.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.EditInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/edit/info/0", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/edit/info/0", "edit", null, -1, -2147483648));
  }
}
