/*
 * Registers the "homework" group's two activity routes, a class filter page and a statistics page,
 * each keyed by its path in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.ClassHomeworkStatisticsActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.HomeworkFilterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$homework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The filter path nests a "class" segment, but its group is still "homework", since the group
    // given here is the path's first segment.
    atlas.put("/homework/class/filter", RouteMeta.build(RouteType.ACTIVITY, HomeworkFilterActivity.class, "/homework/class/filter", "homework", null, -1, -2147483648));
    atlas.put("/homework/statistics", RouteMeta.build(RouteType.ACTIVITY, ClassHomeworkStatisticsActivity.class, "/homework/statistics", "homework", null, -1, -2147483648));
  }
}
