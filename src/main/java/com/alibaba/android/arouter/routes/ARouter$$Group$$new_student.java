/*
 * Adds the route "/new_student/gift" to the supplied map, resolving to NewStudentGiftActivity as
 * an activity in group "new_student", the first segment of that path.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.NewStudentGiftActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$new_student implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/new_student/gift", RouteMeta.build(RouteType.ACTIVITY, NewStudentGiftActivity.class, "/new_student/gift", "new_student", null, -1, -2147483648));
  }
}
