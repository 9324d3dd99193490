/*
 * Registers the task group's one route: the path /task/detail opens TaskDetailActivity, and
 * ARouter$$Root$$app maps the "task" key to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.TaskDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument matches that root key.
    atlas.put("/task/detail", RouteMeta.build(RouteType.ACTIVITY, TaskDetailActivity.class, "/task/detail", "task", null, -1, -2147483648));
  }
}
