/*
 * Fills the caller's map with one "bind_baby" group route, "/bind_baby/0", which resolves to
 * BindStudentActivity; the group string matches the first segment of the path.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.BindStudentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$bind_baby implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind_baby/0", RouteMeta.build(RouteType.ACTIVITY, BindStudentActivity.class, "/bind_baby/0", "bind_baby", null, -1, -2147483648));
  }
}
