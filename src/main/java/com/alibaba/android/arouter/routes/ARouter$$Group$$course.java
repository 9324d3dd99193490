/*
 * Adds three "course" group routes to the supplied map, resolving the detail, history and
 * series-detail paths to their activity classes; each call writes one entry keyed by its full
 * path.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.CourseDetailActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.PhoneHistoryCourseActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.RebuildCourseSeriesDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Paths in one group need not share a depth: "/course/detail/0" has three segments and
    // "/course/history" has two, yet both carry the group "course".
    atlas.put("/course/detail/0", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/course/detail/0", "course", null, -1, -2147483648));
    atlas.put("/course/history", RouteMeta.build(RouteType.ACTIVITY, PhoneHistoryCourseActivity.class, "/course/history", "course", null, -1, -2147483648));
    atlas.put("/course/series/detail", RouteMeta.build(RouteType.ACTIVITY, RebuildCourseSeriesDetailActivity.class, "/course/series/detail", "course", null, -1, -2147483648));
  }
}
