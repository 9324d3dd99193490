/*
 * Registers the "class" group's two activity routes, one for MemberListActivity and one for
 * ClassTimetableActivity, into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.ClassTimetableActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.MemberListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$class implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key keeps its trailing slash, so an exact Map lookup has to use "/class/members/" with
    // the slash included.
    atlas.put("/class/members/", RouteMeta.build(RouteType.ACTIVITY, MemberListActivity.class, "/class/members/", "class", null, -1, -2147483648));
    atlas.put("/class/timetable", RouteMeta.build(RouteType.ACTIVITY, ClassTimetableActivity.class, "/class/timetable", "class", null, -1, -2147483648));
  }
}
